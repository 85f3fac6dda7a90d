/*
 * Tests an RTSP client's response handling. pend registers an outgoing request. resp builds a
 * reply with the matching CSeq and pushes its lines through the kind-99 line handler. Each test
 * then checks what the client wrote to out, what it recorded in Calls.LOG, and some client fields.
 * The base URI carries u:p credentials, which requests written to out leave out.
 */
package streaming;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import androidx.camera.core.processing.MultiTaskRunnable;
import androidx.media3.exoplayer.rtsp.*;
import app.dispatch3.DispatchTask;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import responses.DescribeResult;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class RtspHandlingTest {
  ByteArrayOutputStream out;
  d_2 c;
  int seq;

  @Before public void init() {
    Calls.LOG.clear();
    out = new ByteArrayOutputStream();
    // The play callback is recorded as "play" with its two arguments, so tests can read the start
    // position and the RTP-Info list.
    c = new d_2(new f_2.b_2(), (p, r) -> Calls.record("play", p, r), null, Uri.parse("rtsp://u:p@host/a"), out);
  }

  void pend(int m, String... kv) {
    // seq is read before the request is added, so it holds the CSeq the reply must echo.
    seq = c.g.a;
    c.g.c(c.g.a(m, c.k, kv.length > 0 ? ImmutableMap.of(kv[0], kv[1]) : ImmutableMap.of(), c.h));
    // Cleared so out shows only what the reply causes.
    out.reset();
  }
  void feed(String... l) { new DispatchTask(99, new d_2.b_2(c), ImmutableList.copyOf(l)).run(); }
  void resp(int st, String... hs) {
    List<String> l = new ArrayList<>(List.of("RTSP/1.0 " + st + " X", "CSeq: " + seq));
    l.addAll(List.of(hs));
    // A "" already in the list marks a body, as in describe, so the closing blank lines are added
    // only to header-only replies.
    if (!l.contains("")) l.addAll(List.of("", ""));
    feed(l.toArray(new String[0]));
  }
  List<Object> call(String n) {
    for (List<Object> e : Calls.LOG) if (e.get(0).equals(n)) return e;
    return null;
  }
  /**
   * Returns element i of the first failure record, whose element 0 is the call name.
   */
  Object fail(int i) { List<Object> e = call("f_2.b_2.g"); return e == null ? null : e.get(i); }
  void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

  @Test public void options() {
    // Rows are a Public header listing DESCRIBE, no Public header, and one without DESCRIBE. Only
    // the last fails, with "DESCRIBE not supported." and nothing written; the others send DESCRIBE
    // with CSeq 1.
    for (String[] r : new String[][] {{"Public: OPTIONS, DESCRIBE, SETUP", null}, {null, null}, {"Public: OPTIONS, PLAY", "DESCRIBE not supported."}}) {
      init();
      pend(4);
      if (r[0] == null) resp(200); else resp(200, r[0]);
      assertEquals(r[1], fail(2));
      assertEquals(r[1] == null ? "DESCRIBE rtsp://host/a RTSP/1.0\r\nCSeq: 1\r\nAccept: application/sdp\r\n\r\n" : "", out.toString());
    }
  }

  @Test public void describe() {
    pend(2);
    resp(200, "Content-Type: application/sdp", "", "v=0", "s=Cam", "m=video 0 RTP/AVP 96", "a=rtpmap:96 H264/90000");
    DescribeResult r = (DescribeResult) call("d_2.b_2.a").get(2);
    // Header lookup ignores case.
    assertEquals("application/sdp", r.headers.b("content-type"));
    SessionDescription.Media m = r.sessionDescription.media.get(0);
    assertEquals("Cam video 96 H264/90000", r.sessionDescription.sessionName + " " + m.type + " " + m.attributes.get("rtpmap"));
  }

  @Test public void setup() {
    pend(10, "Transport", "RTP/AVP;unicast");
    resp(200, "Session: abc;timeout=30", "Transport: RTP/AVP;unicast");
    // The Session header's timeout=30 shows up as 30000 in c.l.
    assertEquals("1 abc 30000", c.o + " " + c.k + " " + c.l);
    assertNotNull(call("d_2.c"));
    // A reply missing either Session or Transport leaves c.o at 0 and fails with a
    // ContentParseException as the cause.
    for (String h : new String[] {"Session: abc", "Transport: RTP/AVP"}) {
      init();
      pend(10, "Transport", "RTP/AVP");
      resp(200, h);
      assertEquals(0, c.o);
      assertTrue(fail(3).getClass() == RtspMediaSource.c_2.class && ((Throwable) fail(3)).getCause() instanceof media.ContentParseException);
    }
  }

  @Test public void play() {
    c.o = 1;
    pend(6);
    resp(200, "Range: npt=1.5-", "RTP-Info: url=track1;seq=5");
    List<Object> p = call("play");
    // Range npt=1.5- gives 1.5 s, which is 1 500 000 µs.
    assertEquals(1500000L, p.get(1));
    // The track URL is resolved against the base URI, credentials included.
    assertEquals(Uri.parse("rtsp://u:p@host/a/track1"), ((RtpInfoParser.Entry) ((List<?>) p.get(2)).get(0)).uri);
    assertEquals(2, c.o);
    // Nothing is written for 29 999 ms; the OPTIONS request appears at 30 000 ms after the PLAY
    // reply.
    idle(29999);
    assertEquals("", out.toString());
    idle(1);
    assertTrue(out.toString().startsWith("OPTIONS rtsp://host/a RTSP/1.0"));
    pend(6);
    Calls.LOG.clear();
    resp(200, "RTP-Info: bad");
    // Without a Range header the position is 0, and a malformed RTP-Info yields an empty list
    // rather than a failure.
    assertEquals(Arrays.asList("play", 0L, List.of()), call("play"));
    idle(30000);
    // Exactly one OPTIONS is expected in the 30 s after the second PLAY reply.
    assertEquals(1, out.toString().split("OPTIONS ").length - 1);
    c.o = 0;
    pend(6);
    // With c.o reset to 0, a PLAY reply throws.
    assertThrows(IllegalStateException.class, () -> resp(200));
  }

  @Test public void redirect() {
    c.o = 1;
    pend(2);
    resp(302, "Location: rtsp://v:w@other:8554/b");
    // The redirect resets c.o to 0 and takes the user from the new location. The repeated DESCRIBE
    // goes to the new host and port without credentials.
    assertEquals("0 v", c.o + " " + c.j.user);
    assertTrue(out.toString().startsWith("DESCRIBE rtsp://other:8554/b RTSP/1.0\r\nCSeq: 1\r\nAccept: application/sdp"));
    pend(2);
    resp(301);
    assertEquals("Redirection without new location.", fail(2));
  }

  @Test public void unauthorized() {
    pend(2, "Accept", "application/sdp");
    // Given both Basic and Digest challenges, the retry uses Digest with user u from the base URI
    // and keeps the original Accept header.
    resp(401, "WWW-Authenticate: Basic realm=\"r\"", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"");
    assertEquals(2, c.n.a);
    assertTrue(out.toString().matches("(?s)DESCRIBE .*CSeq: 1\r\nAccept: application/sdp\r\nAuthorization: Digest username=\"u\", realm=\"r\", nonce=\"n\".*"));
    // The retry went out with CSeq 1, so the second 401 must echo it. A second rejection fails the
    // request.
    seq = 1;
    resp(401, "WWW-Authenticate: Basic realm=\"r\"");
    assertEquals("DESCRIBE 401", fail(2));
  }

  @Test public void failureStatuses() {
    // As the messages show, 10 is SETUP and 4 is OPTIONS. A 461 for UDP transport gives
    // RtspMediaSource.d_2, while one for interleaved TCP gives c_2, as does the 404.
    Object[][] t = {{10, "RTP/AVP;unicast", 461, RtspMediaSource.d_2.class, "SETUP 461"},
        {10, "RTP/AVP/TCP;interleaved=0-1", 461, RtspMediaSource.c_2.class, "SETUP 461"},
        {4, "x", 404, RtspMediaSource.c_2.class, "OPTIONS 404"}};
    for (Object[] r : t) {
      init();
      pend((Integer) r[0], "Transport", (String) r[1]);
      resp((Integer) r[2]);
      assertEquals(r[4], fail(2));
      assertEquals(r[3], fail(3).getClass());
    }
  }

  @Test public void answeredOnce() {
    pend(4);
    // A reply whose CSeq matches no pending request is ignored, and so is a second reply to an
    // already answered CSeq.
    seq = 9;
    resp(404);
    assertTrue(Calls.LOG.isEmpty());
    seq = 0;
    resp(404);
    resp(404);
    assertEquals(1, Calls.LOG.size());
  }

  @Test public void serverRequest() {
    c.k = "abc";
    c.g.a = 3;
    // A server OPTIONS request gets a 405 echoing the server's CSeq and the session. c.g.a rises
    // to one past that CSeq (8), but is not lowered when it is already 9.
    feed("OPTIONS rtsp://host/a RTSP/1.0", "CSeq: 7", "", "");
    assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nSession: abc\r\n\r\n", out.toString());
    assertEquals(8, c.g.a);
    c.g.a = 9;
    feed("OPTIONS rtsp://host/a RTSP/1.0", "CSeq: 7", "", "");
    assertEquals(9, c.g.a);
  }

  @Test public void multiTaskDefault() {
    for (g_2.a_2 l : new g_2.a_2[] {new g_2.a_2(), null}) {
      init();
      f_2 parent = new f_2(c);
      f_2.c_2 info = new f_2.c_2(parent);
      // Runs once with a listener and once with null. l is stored under key 3 either way, while
      // parent.v turns true only for a non-null l.
      new MultiTaskRunnable(new b_2(info), 7, "s", new a_2(3, l)).run();
      assertEquals("s", info.c);
      assertEquals(l, c.i.c.get(3));
      assertEquals(l != null, parent.v);
      assertEquals(List.of("f_2.h", parent), call("f_2.h"));
    }
  }
}
