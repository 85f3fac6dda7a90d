/*
 * Groups an event's Builder, which holds session state and app data, with the Report that
 * EventSettingsListener reads names from. The builder exists from construction, but report stays
 * null until something assigns it.
 */
package app.encoders;

public final class EventData {
    public final Builder builder = new Builder();
    public Report report;

    public static final class Builder {
        public SessionState sessionState;
        public AppData data;
    }

    public static final class Report {
        public final String appName;
        public final String sessionName;

        public Report(String appName, String sessionName) {
            this.appName = appName;
            this.sessionName = sessionName;
        }
    }
}
