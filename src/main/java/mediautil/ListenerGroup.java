/*
 * Synchronous fan-out of flagged events to a set of listeners.
 */
package mediautil;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerGroup {
    public interface Listener {
        void onEvent(int eventFlag, Object event);
    }

    /**
     * A copy-on-write set, so adding a listener twice keeps one copy. sendEvent walks a snapshot,
     * so listeners added mid-dispatch cause no ConcurrentModificationException and aren't called
     * until the next event.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public void add(Listener listener) {
        listeners.add(listener);
    }

    public void sendEvent(int eventFlag, Object event) {
        // Delivery runs on the caller's thread in insertion order. An exception from one listener
        // stops the others.
        for (Listener listener : listeners) {
            listener.onEvent(eventFlag, event);
        }
    }
}
