package runnables;

import mediautil.AudioSessionHolder;

public class ArgTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ArgTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind != 22) throw new IllegalStateException("Unknown kind " + kind);
        // Kind 22 delivers a new audio session id on the holder's handler thread.
        ((AudioSessionHolder) target).sessionId = (Integer) argument;
    }
}
