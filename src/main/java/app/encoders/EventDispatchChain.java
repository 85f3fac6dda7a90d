package app.encoders;

import android.content.Context;

import java.util.ArrayList;

/**
 * Forwards each event to its listeners in insertion order. With settings disabled the list stays
 * empty and dispatch does nothing.
 */
public final class EventDispatchChain implements EventDispatcher
{
    public final ArrayList listeners;
    
    public EventDispatchChain(final Context context, final EventSettings eventSettings) {
        this.listeners = new ArrayList();
        // Settings must be non-null. Enabled is read only here, so later changes neither add nor
        // remove the listener.
        if (eventSettings.isEnabled()) {
            final ArrayList<EventSettingsListener> listeners = this.listeners;
            final EventSettingsListener listener = new EventSettingsListener(context, eventSettings);
            listeners.add(listener);
        }
    }
    
    @Override
    public final void dispatch(final EventData eventData) {
        for (final EventDispatcher eventDispatcher : (ArrayList<EventDispatcher>)this.listeners) {
            eventDispatcher.dispatch(eventData);
        }
    }
}
