/*
 * Parses SDP text line by line into a SessionDescription. A single attributes reference starts at
 * the session-level map and switches to each new media section's map on an m= line, so every a=
 * line attaches to the most recent section. Only v, s, m and a lines are interpreted, other type
 * letters are skipped and blank lines are ignored. Any line not shaped as a lowercase letter, '='
 * and a value fails.
 */
package streaming;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.ContentParseException;

public final class SessionDescriptionParser {
    private static final Pattern LINE = Pattern.compile("([a-z])=(.*)");
    private static final Pattern MEDIA = Pattern.compile("(\\S+) (\\d+)(?:/\\d+)? (\\S+) (.+)");

    public static SessionDescription parse(String sdpText) throws ContentParseException {
        String name = null;
        Map<String, String> sessionAttributes = new LinkedHashMap<>();
        Map<String, String> attributes = sessionAttributes;
        List<SessionDescription.Media> media = new ArrayList<>();
        for (String line : sdpText.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher m = LINE.matcher(line);
            if (!m.matches()) {
                throw ContentParseException.create("Malformed SDP line: " + line, null);
            }
            String value = m.group(2).trim();
            switch (m.group(1).charAt(0)) {
                case 'v':
                    // Only version 0 is accepted; a text with no v= line is not rejected.
                    if (!value.equals("0")) {
                        throw ContentParseException.create("Unsupported SDP version: " + value, null);
                    }
                    break;
                case 's':
                    // A repeated s= line overwrites the name.
                    name = value;
                    break;
                case 'm': {
                    Matcher mm = MEDIA.matcher(value);
                    if (!mm.matches()) {
                        throw ContentParseException.create("Malformed SDP media line: " + line, null);
                    }
                    // Example: "video 5004/2 RTP/AVP 96" gives type video, port 5004 with the /2
                    // dropped, protocol RTP/AVP and formats "96"; a port beyond int range throws
                    // NumberFormatException rather than ContentParseException.
                    SessionDescription.Media item = new SessionDescription.Media(mm.group(1), Integer.parseInt(mm.group(2)), mm.group(3), mm.group(4));
                    media.add(item);
                    attributes = item.attributes;
                    break;
                }
                case 'a': {
                    int colon = value.indexOf(':');
                    // Splits at the first colon only, so "rtpmap:96 H264/90000" stores key rtpmap
                    // with value "96 H264/90000"; a repeated key keeps its last value.
                    attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
                    break;
                }
                default:
                    break;
            }
        }
        return new SessionDescription(name, sessionAttributes, media);
    }
}
