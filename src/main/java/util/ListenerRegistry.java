/*
 * Keeps listeners in a CopyOnWriteArrayList, so sendEvent iterates over a snapshot. Listeners may
 * be added or cleared during delivery without a ConcurrentModificationException.
 */
package util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void sendEvent(int eventFlag, Event event) {
        // Every registered listener receives the event in registration order; a listener added
        // twice receives it twice.
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public void release() {
        listeners.clear();
    }

    public interface Event {
        void invoke(Object listener);
    }
}
