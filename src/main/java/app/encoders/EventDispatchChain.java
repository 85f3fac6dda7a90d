/*
 * Composite EventDispatcher that passes each event to its listeners in turn; it gets one
 * EventSettingsListener only if the settings report enabled at construction.
 */
package app.encoders;

import android.content.Context;

import java.util.ArrayList;

public final class EventDispatchChain implements EventDispatcher
{
    public final ArrayList<EventDispatcher> listeners;
    
    public EventDispatchChain(final Context context, final EventSettings eventSettings) {
        this.listeners = new ArrayList<>();
        if (eventSettings.isEnabled()) {
            this.listeners.add(new EventSettingsListener(context, eventSettings));
        }
    }
    
    @Override
    public final void dispatch(final EventData eventData) {
        // Runs synchronously in list order; with settings disabled at construction and nothing
        // added later, this loop does nothing.
        for (final EventDispatcher eventDispatcher : this.listeners) {
            eventDispatcher.dispatch(eventData);
        }
    }
}
