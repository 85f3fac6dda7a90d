/*
 * Passes each sent event to its ListenerEvents together with the given flag. sendEvent accepts an
 * event time but does not pass it on.
 */
package analytics;

import util.ListenerEvents;

public class EventCollector {
    public final ListenerEvents listeners = new ListenerEvents();

    public EventListener.EventTime currentEventTime() {
        return new EventListener.EventTime();
    }

    public void sendEvent(EventListener.EventTime eventTime, int eventFlag, ListenerEvents.Event event) {
        listeners.sendEvent(eventFlag, event);
    }
}
