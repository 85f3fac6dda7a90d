// Stand-in for media3 RTSP: RFC 2326 message patterns, the method table and header parsers.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.ContentParseException;

public final class h_2 {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d{3})(?: .*)?");
    public static final String h = "\r\n";

    private static final ImmutableList<String> METHODS = ImmutableList.of("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    private static final Pattern SESSION = Pattern.compile("\\s*([\\w$.+-]+)\\s*(?:;\\s*timeout\\s*=\\s*(\\d+))?\\s*");
    private static final Pattern CHALLENGE = Pattern.compile("\\s*(\\w+)\\s+(.*)");
    private static final Pattern PARAM = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))");

    public static int a(String methodName) {
        int index = METHODS.indexOf(methodName);
        Preconditions.checkArgument(index >= 0, "Unknown RTSP method: %s", methodName);
        return index + 1;
    }

    public static String g(int method) {
        Preconditions.checkArgument(method >= 1 && method <= METHODS.size(), "Unknown RTSP method code: %s", method);
        return METHODS.get(method - 1);
    }

    public static List<Integer> b(String publicHeaderValue) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeaderValue != null) {
            // Names missing from the method table are dropped here, so "PLAY, FOO" yields [6],
            // while media3 throws IllegalArgumentException on an unknown method in the Public
            // header.
            for (String name : publicHeaderValue.split(",")) {
                int index = METHODS.indexOf(name.trim());
                if (index >= 0) {
                    methods.add(index + 1);
                }
            }
        }
        return methods;
    }

    public static b_2 c(String sessionHeaderValue) throws ContentParseException {
        Matcher m = SESSION.matcher(sessionHeaderValue);
        if (!m.matches()) {
            throw ContentParseException.create("Invalid Session header: " + sessionHeaderValue, null);
        }
        long timeoutMs = m.group(2) == null ? 60_000 : Long.parseLong(m.group(2)) * 1000;
        return new b_2(m.group(1), timeoutMs);
    }

    public static a_2 d(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return colon < 0 ? new a_2(userInfo, "") : new a_2(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    public static AuthChallenge e(String wwwAuthenticateValue) throws ContentParseException {
        Matcher m = CHALLENGE.matcher(wwwAuthenticateValue);
        int scheme = !m.matches() ? 0 : m.group(1).equalsIgnoreCase("Basic") ? 1 : m.group(1).equalsIgnoreCase("Digest") ? 2 : 0;
        String realm = null;
        String nonce = null;
        String opaque = "";
        if (scheme != 0) {
            Matcher p = PARAM.matcher(m.group(2));
            while (p.find()) {
                String value = p.group(2) != null ? p.group(2) : p.group(3);
                switch (p.group(1).toLowerCase()) {
                    case "realm": realm = value; break;
                    case "nonce": nonce = value; break;
                    case "opaque": opaque = value; break;
                    default: break;
                }
            }
        }
        if (realm == null || (scheme == 2 && nonce == null)) {
            throw ContentParseException.create("Invalid WWW-Authenticate header: " + wwwAuthenticateValue, null);
        }
        return new AuthChallenge(scheme, realm, nonce, opaque);
    }

    public static final class a_2 {
        public final String user;
        public final String password;

        public a_2(String user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    public static final class b_2 {
        public final String a;
        public final long b;

        public b_2(String sessionId, long timeoutMs) {
            a = sessionId;
            b = timeoutMs;
        }
    }

    public static final class AuthChallenge {
        public final int a;
        public final String realm;
        public final String nonce;
        public final String opaque;

        public AuthChallenge(int scheme, String realm, String nonce, String opaque) {
            a = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        public String authorization(a_2 credentials, Uri uri, int method) {
            if (a == 1) {
                String token = credentials.user + ":" + credentials.password;
                return "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
            }
            String ha1 = md5(credentials.user + ":" + realm + ":" + credentials.password);
            String ha2 = md5(g(method) + ":" + uri);
            String value = String.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                    credentials.user, realm, nonce, uri, md5(ha1 + ":" + nonce + ":" + ha2));
            return opaque.isEmpty() ? value : value + ", opaque=\"" + opaque + "\"";
        }

        private static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
