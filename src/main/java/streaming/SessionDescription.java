/*
 * Holds the result of SessionDescriptionParser: the session name, the session-level attributes and
 * the media sections in the order they appear. Each Media owns its own insertion-ordered attribute
 * map, which the parser fills with the a= lines that follow its m= line. The session name is null
 * when the text has no s= line.
 */
package streaming;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SessionDescription {
    public final String sessionName;
    // Attribute name to value; a flag attribute has the value "".
    public final Map<String, String> attributes;
    public final List<Media> media;

    public SessionDescription(String sessionName, Map<String, String> attributes, List<Media> media) {
        this.sessionName = sessionName;
        this.attributes = attributes;
        this.media = media;
    }

    public static final class Media {
        public final String type;
        public final int port;
        public final String protocol;
        // The format list, e.g. "96" or "0 8".
        public final String formats;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public Media(String type, int port, String protocol, String formats) {
            this.type = type;
            this.port = port;
            this.protocol = protocol;
            this.formats = formats;
        }
    }
}
