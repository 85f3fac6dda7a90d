// Stand-in for media3 RTSP: the headers of one RTSP message, names matched case-insensitively.
package androidx.media3.exoplayer.rtsp;

import com.google.common.base.Ascii;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class e_2 {
    private static final ImmutableList<String> IRREGULAR = ImmutableList.of("CSeq", "RTP-Info", "RTCP-Interval", "WWW-Authenticate");

    public final ImmutableListMultimap<String, String> a;

    public e_2(a_2 builder) {
        a = builder.a.build();
    }

    /**
     * Names outside the four listed are title-cased after each hyphen here, so "x-my-tag" becomes
     * "X-My-Tag", while media3 returns a header name it does not know unchanged.
     */
    public static String a(String name) {
        for (String known : IRREGULAR) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        StringBuilder out = new StringBuilder(name.length());
        boolean start = true;
        for (char ch : name.toCharArray()) {
            out.append(start ? Ascii.toUpperCase(ch) : Ascii.toLowerCase(ch));
            start = ch == '-';
        }
        return out.toString();
    }

    public String b(String name) {
        ImmutableList<String> values = a.get(a(name));
        return values.isEmpty() ? null : values.get(0);
    }

    public static final class a_2 {
        final ImmutableListMultimap.Builder<String, String> a = ImmutableListMultimap.builder();

        public a_2() {
        }

        public a_2(String userAgent, String sessionId, int cSeq) {
            add("CSeq", String.valueOf(cSeq));
            if (userAgent != null) {
                add("User-Agent", userAgent);
            }
            if (sessionId != null) {
                add("Session", sessionId);
            }
        }

        public a_2 add(String name, String value) {
            a.put(e_2.a(name.trim()), value.trim());
            return this;
        }

        public a_2 b(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                // A line with no colon throws here, whereas media3 skips it.
                Preconditions.checkArgument(colon > 0, "Malformed header line: %s", line);
                add(line.substring(0, colon), line.substring(colon + 1));
            }
            return this;
        }
    }
}
