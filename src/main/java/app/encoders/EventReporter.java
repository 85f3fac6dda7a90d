/*
 * Keeps an EventDispatcher and builds Reports from an app name and a session name. buildEvent only
 * creates the Report and does not dispatch it.
 */
package app.encoders;

public final class EventReporter {
    public final EventDispatcher dispatcher;

    public EventReporter(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public EventData.Report buildEvent(String appName, String sessionName) {
        return new EventData.Report(appName, sessionName);
    }
}
