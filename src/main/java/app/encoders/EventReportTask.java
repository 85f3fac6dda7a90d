package app.encoders;

/**
 * Runs one report in order: stamp the session state, build the report, then dispatch the event.
 */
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
        final EventReporter handler = this.handler;
        // Throws NullPointerException when handler is null, before the event is touched.
        handler.getClass();
        final EventData event = this.event;
        // Set before dispatch so that dispatchers see this session state on the event.
        event.builder.sessionState = this.sessionState;
        final AppData data = event.builder.data;
        String s;
        if (data != null) {
            final String name = data.name;
            if (name != null && !name.isEmpty()) {
                s = name;
                event.report = handler.buildEvent(s, this.sessionName);
                handler.dispatcher.dispatch(event);
                return;
            }
        }
        // Falls back to "NA" when data is null or its name is null or empty.
        s = "NA";
        event.report = handler.buildEvent(s, this.sessionName);
        handler.dispatcher.dispatch(event);
    }
}
