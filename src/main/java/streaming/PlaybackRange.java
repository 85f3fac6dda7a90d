/*
 * Parses a Range header value into start and end milliseconds. parse matches the whole header
 * against NPT, maps "now" or an absent start to 0 and an absent end to UNSET, and converts each
 * time with toMs. Any mismatch, malformed number or end earlier than start becomes a
 * ContentParseException.
 */
package streaming;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.ContentParseException;

// An RTSP Range header in normal play time (RFC 2326 3.6); times in milliseconds.
public final class PlaybackRange {
    /**
     * This equals Long.MIN_VALUE + 1, and parsed times contain only digits, colons and dots, so no
     * parsed time can collide with it.
     */
    public static final long UNSET = -9223372036854775807L;
    public static final PlaybackRange DEFAULT = new PlaybackRange(0, UNSET);
    private static final Pattern NPT = Pattern.compile("\\s*npt\\s*=\\s*(now|[\\d:.]+)?\\s*-\\s*([\\d:.]+)?\\s*(?:;.*)?");

    public final long start;
    // UNSET when the range is open.
    public final long end;

    public PlaybackRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static PlaybackRange parse(String rangeHeader) throws ContentParseException {
        Matcher m = NPT.matcher(rangeHeader);
        try {
            // At least one side must be present: "npt=-" matches the pattern but is rejected here.
            if (m.matches() && (m.group(1) != null || m.group(2) != null)) {
                long start = m.group(1) == null || m.group(1).equals("now") ? 0 : toMs(m.group(1));
                long end = m.group(2) == null ? UNSET : toMs(m.group(2));
                // Example: "npt=10-5" gives start 10000 and end 5000, so it falls through to the
                // exception; equal start and end are accepted.
                if (end == UNSET || end >= start) {
                    return new PlaybackRange(start, end);
                }
            }
        } catch (NumberFormatException e) {
            throw ContentParseException.create("Invalid Range header: " + rangeHeader, e);
        }
        throw ContentParseException.create("Invalid Range header: " + rangeHeader, null);
    }

    // Seconds ("12.5") or hours:minutes:seconds ("1:02:03.5").
    private static long toMs(String time) {
        String[] parts = time.split(":", -1);
        // Example: "1:30" has two parts and is rejected.
        if (parts.length != 1 && parts.length != 3) {
            throw new NumberFormatException(time);
        }
        // Example: "1:02:03.5" gives 3500 from "03.5" plus 3600000 and 120000, i.e. 3723500 ms;
        // rounding drops sub-millisecond digits, and "." alone fails in parseDouble.
        long ms = Math.round(Double.parseDouble(parts[parts.length - 1]) * 1000);
        if (parts.length == 3) {
            ms += Long.parseLong(parts[0]) * 3_600_000 + Long.parseLong(parts[1]) * 60_000;
        }
        return ms;
    }
}
