/*
 * Turns an RTP-Info header into one Entry per comma-separated item. Each item is split into
 * semicolon-separated key=value parameters. url, seq and rtptime are kept, other keys are ignored,
 * and a url without a scheme is resolved against the session Uri. A parameter without '=', an item
 * without a url or with neither seq nor rtptime, or an unparsable number makes the whole header
 * fail with ContentParseException.
 */
package streaming;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import media.ContentParseException;

public final class RtpInfoParser {
    public static final class Entry {
        public final Uri uri;
        // -1 when absent.
        public final int sequence;
        // -1 when absent.
        public final long rtpTime;

        public Entry(Uri uri, int sequence, long rtpTime) {
            this.uri = uri;
            this.sequence = sequence;
            this.rtpTime = rtpTime;
        }
    }

    public static ImmutableList<Entry> parse(Uri sessionUri, String rtpInfoHeader) throws ContentParseException {
        ImmutableList.Builder<Entry> entries = ImmutableList.builder();
        try {
            // An empty header splits into one empty item whose empty parameter has no '=' and is
            // rejected; trailing commas produce no items, because split drops trailing empty
            // strings.
            for (String item : rtpInfoHeader.split(",")) {
                String url = null;
                int sequence = -1;
                long rtpTime = -1;
                for (String param : item.split(";")) {
                    int eq = param.indexOf('=');
                    if (eq < 0) {
                        throw ContentParseException.create("Invalid RTP-Info parameter: " + param, null);
                    }
                    String value = param.substring(eq + 1).trim();
                    // Keys are trimmed, so spaces around '=' or after ';' still match; a repeated
                    // key keeps its last value.
                    switch (param.substring(0, eq).trim()) {
                        case "url": url = value; break;
                        case "seq": sequence = Integer.parseInt(value); break;
                        case "rtptime": rtpTime = Long.parseLong(value); break;
                        default: break;
                    }
                }
                if (url == null || (sequence == -1 && rtpTime == -1)) {
                    throw ContentParseException.create("Invalid RTP-Info entry: " + item, null);
                }
                entries.add(new Entry(resolve(sessionUri, url), sequence, rtpTime));
            }
        } catch (NumberFormatException e) {
            throw ContentParseException.create("Invalid RTP-Info header: " + rtpInfoHeader, e);
        }
        return entries.build();
    }

    private static Uri resolve(Uri sessionUri, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            return uri;
        }
        // An absolute path such as "/a/b" replaces the session path, while a relative one such as
        // "track1" is appended as an extra segment; either is used as already-encoded text.
        return url.startsWith("/") ? sessionUri.buildUpon().encodedPath(url).build() : sessionUri.buildUpon().appendEncodedPath(url).build();
    }
}
