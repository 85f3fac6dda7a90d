// Stand-in for media3 RTSP: the client session, its request sender, message writer and keep-alive.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import responses.DescribeResult;
import standin.Calls;
import streaming.OutgoingRequest;

public class d_2 {
    public final f_2.b_2 a;
    public final PlaybackListener b;
    public final String c;
    public final SparseArray<OutgoingRequest> f = new SparseArray<>();
    public final c_2 g = new c_2(this);
    public Uri h;
    public final MessageSender i;
    public h_2.a_2 j;
    public String k;
    public long l = 60_000;
    public a_2 m;
    public h_2.AuthChallenge n;
    public int o;
    public boolean q;
    public long s = -9223372036854775807L;

    public d_2(f_2.b_2 listener, PlaybackListener playbackListener, String userAgent, Uri uri, OutputStream out) {
        a = listener;
        b = playbackListener;
        c = userAgent;
        h = uri;
        j = h_2.d(uri);
        i = new MessageSender(out);
    }

    public static void a(d_2 client, RtspMediaSource.c_2 error) {
        client.a.g(error.getMessage(), error);
    }

    public void c() {
        Calls.record("d_2.c", this);
    }

    public interface PlaybackListener {
        void d(long startPositionUs, ImmutableList<?> rtpInfos);
    }

    public static final class MessageSender {
        public final Map<Integer, g_2.a_2> c = new HashMap<>();
        private final OutputStream out;

        public MessageSender(OutputStream out) {
            this.out = out;
        }

        /**
         * Writes and flushes on the calling thread, and a failed write surfaces as an
         * UncheckedIOException to whoever sent the request. In media3, the RTSP message channel
         * instead hands the bytes to its own sender thread and reports a failed write to its
         * message listener without throwing to the caller.
         */
        public void c(List<String> lines) {
            try {
                out.write(Joiner.on(h_2.h).join(lines).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public final class a_2 implements Runnable {
        public final Handler a = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        public boolean c;
        private final long interval;

        public a_2(long intervalMs) {
            interval = intervalMs;
        }

        @Override
        public void run() {
            g.c(g.a(4, k, ImmutableMap.of(), h));
            a.postDelayed(this, interval);
        }
    }

    public static final class b_2 {
        public final d_2 this$0;

        public b_2(d_2 outer) {
            this$0 = outer;
        }

        public void a(DescribeResult result) {
            Calls.record("d_2.b_2.a", this, result);
        }

        public void b() {
            Calls.record("d_2.b_2.b", this);
        }
    }

    public static final class c_2 {
        public final d_2 this$0;
        public int a;
        private OutgoingRequest last;

        public c_2(d_2 outer) {
            this$0 = outer;
        }

        public OutgoingRequest a(int method, String sessionId, Map<String, String> extraHeaders, Uri uri) {
            if (uri.getUserInfo() != null) {
                uri = uri.buildUpon().encodedAuthority(uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort())).build();
            }
            e_2.a_2 headers = new e_2.a_2(this$0.c, sessionId, a++);
            for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                headers.add(header.getKey(), header.getValue());
            }
            if (this$0.j != null && this$0.n != null) {
                headers.add("Authorization", this$0.n.authorization(this$0.j, uri, method));
            }
            return new OutgoingRequest(uri, method, new e_2(headers));
        }

        public void c(OutgoingRequest request) {
            int cSeq = Integer.parseInt(Preconditions.checkNotNull(request.headers.b("CSeq")));
            Preconditions.checkState(this$0.f.get(cSeq) == null);
            this$0.f.put(cSeq, request);
            ImmutableList.Builder<String> lines = ImmutableList.builder();
            lines.add(h_2.g(request.method) + " " + request.uri + " RTSP/1.0");
            for (Map.Entry<String, String> header : request.headers.a.entries()) {
                lines.add(header.getKey() + ": " + header.getValue());
            }
            lines.add("", "");
            this$0.i.c(lines.build());
            last = request;
        }

        public void b() {
            Preconditions.checkState(last != null);
            Map<String, String> extra = new LinkedHashMap<>();
            for (Map.Entry<String, String> header : last.headers.a.entries()) {
                if (!ImmutableList.of("CSeq", "User-Agent", "Session", "Authorization").contains(header.getKey())) {
                    extra.put(header.getKey(), header.getValue());
                }
            }
            c(a(last.method, this$0.k, extra, last.uri));
        }
    }
}
