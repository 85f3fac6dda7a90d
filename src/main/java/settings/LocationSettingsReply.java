/*
 * Wraps a States pair of flags in a Response that the constructor creates, so reading them takes
 * reply.response.states. gpsUsable and networkUsable are set independently, and both may be false.
 */
package settings;

public final class LocationSettingsReply {
    public final Response response;

    public LocationSettingsReply(States states) {
        this.response = new Response(states);
    }

    public static final class Response {
        public final States states;

        public Response(States states) {
            this.states = states;
        }
    }

    public static final class States {
        public final boolean gpsUsable;
        public final boolean networkUsable;

        public States(boolean gpsUsable, boolean networkUsable) {
            this.gpsUsable = gpsUsable;
            this.networkUsable = networkUsable;
        }
    }
}
