package tasks;

import common.StateHolder;
import player.ValueEvent;

// A task queued on a StateHolder; kind 11 delivers a ValueEvent.
public final class CompositeTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CompositeTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind != 11) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        // The last pending event settles the holder on its value.
        StateHolder holder = (StateHolder) target;
        holder.pendingCount--;
        if (holder.pendingCount == 0) {
            holder.update(((ValueEvent) argument).value);
        }
    }
}
