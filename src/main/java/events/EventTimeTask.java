/*
 * Wraps one EventTime so it can be delivered through ListenerEvents. invoke casts each listener to
 * the nested Listener, so a listener that doesn't implement it fails with ClassCastException.
 */
package events;

import analytics.EventListener;
import util.ListenerEvents;

// The player-released event (flag 1028) for one analytics listener.
public final class EventTimeTask implements ListenerEvents.Event {
    public final EventListener.EventTime eventTime;

    public EventTimeTask(EventListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
        ((Listener) listener).onPlayerReleased(eventTime);
    }

    public interface Listener {
        void onPlayerReleased(EventListener.EventTime eventTime);
    }
}
