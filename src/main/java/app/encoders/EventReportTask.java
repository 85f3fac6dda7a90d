/*
 * Runnable that attaches a session state to an event, asks the EventReporter to build its report
 * from the app name or "NA", and then dispatches the event through that reporter.
 */
package app.encoders;

import java.util.Objects;

public final class EventReportTask implements Runnable
{
    public final EventReporter handler;
    public final EventData event;
    public final String sessionName;
    public final SessionState sessionState;
    
    public EventReportTask(final EventReporter handler, final EventData event, final SessionState sessionState, final String sessionName) {
        this.handler = handler;
        this.event = event;
        this.sessionState = sessionState;
        this.sessionName = sessionName;
    }
    
    @Override
    public final void run() {
        // Fails fast with NullPointerException before the event is modified if no handler was
        // supplied.
        Objects.requireNonNull(handler);
        event.builder.sessionState = this.sessionState;
        final AppData data = event.builder.data;
        if (data != null) {
            final String name = data.name;
            // Null AppData, a null name and an empty name all fall back to "NA" below.
            if (name != null && !name.isEmpty()) {
                event.report = handler.buildEvent(name, this.sessionName);
                handler.dispatcher.dispatch(event);
                return;
            }
        }
        event.report = handler.buildEvent("NA", this.sessionName);
        handler.dispatcher.dispatch(event);
    }
}
