/*
 * Robolectric tests that drive the dispatch2 task types with different selector numbers and check
 * the effect on the target object each one is given. Most tests build plain model objects, run a
 * task synchronously and assert on their fields, on the shared call log, or on got, which
 * callbacks append to. The log is static and written by other tests, so it is cleared before each
 * one.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import android.net.Uri;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import host.*;
import io.flutter.plugins.videoplayer.VideoPlayer;
import java.util.*;
import jobs.*;
import mediacommon.MediaTimeline;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playlist.*;
import session.*;
import sessions.*;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class MediaSourcesTest {
  List<Object> got = new ArrayList<>();

  @Before public void init() { Calls.LOG.clear(); }

  /**
   * Builds a period whose callback appends to got; a positive duration installs a seek map
   * reporting it, while zero leaves the seek map unset.
   */
  ProgressivePeriod period(long us) {
    var p = new ProgressivePeriod();
    p.callback = got::add;
    if (us > 0) p.seekMap = () -> us;
    return p;
  }

  @Test public void progressivePeriod() {
    var p = period(0);
    // DispatchTask 0 marks the length known, then DispatchRunnable 0 installs the seek index,
    // preparing the period and taking its duration of 5000.
    new DispatchTask(p, 0).run();
    new DispatchRunnable(0, p, (extractor.SeekIndex) () -> 5000L).run();
    assertTrue(p.lengthKnown && p.prepared && p.durationUs == 5000L);
    p.durationUs = 9_000_000L;
    // A seek index reporting that large negative value leaves the preset 9,000,000 in place, and
    // the installed seek map then reports that preset duration.
    new DispatchRunnable(0, p, (extractor.SeekIndex) () -> -9223372036854775807L).run();
    assertTrue(p.durationUs == 9_000_000L && p.seekMap.getDurationUs() == 9_000_000L);
    // CallbackTask 0 prepares the period only when a seek map exists: duration 0 leaves it
    // unprepared, 9 prepares it.
    for (long us : new long[] {0, 9}) {
      p = period(us);
      new CallbackTask(p, 0).run();
      assertEquals(us > 0, p.prepared);
    }
    var r = period(0);
    r.released = true;
    // A released period triggers no callback, while the live one appends itself to got exactly
    // once.
    new ActionTask(r, 0).run();
    new ActionTask(p, 0).run();
    assertEquals(List.of(p), got);
    p.callback = null;
    // With the callback cleared, ActionTask 0 fails with a NullPointerException instead of
    // skipping the call.
    assertThrows(NullPointerException.class, new ActionTask(p, 0)::run);
  }

  @Test public void timelinesForward() {
    var t = new FlaggedTimeline(new MediaTimeline() {
      public Period getPeriod(int i, Period p, boolean b) { got.add(i); p.isPlaceholder = false; return p; }
      public Window getWindow(int i, Window w, long d) { got.add(i); w.isPlaceholder = false; return w; }
    });
    // FlaggedTimeline forwards each lookup with the same index to the wrapped timeline, then
    // reports isPlaceholder true even though the inner one cleared it.
    assertTrue(t.getPeriod(2, new MediaTimeline.Period(), true).isPlaceholder);
    assertTrue(t.getWindow(3, new MediaTimeline.Window(), 0).isPlaceholder);
    assertEquals(List.of(2, 3), got);
    var p = period(0);
    p.durationUs = 7;
    // ForwardingSource reports the wrapped period's duration, 7, not the supplier's value of 1.
    assertEquals(7, new ForwardingSource(p, () -> 1L).getDurationUs());
  }

  @Test public void jobToActive() {
    var done = new JobRunner();
    done.finish();
    // Hook cases by index: 0 has no handle, 1 a null hook, 2 a hook on an unfinished runner, 3 a
    // hook on a finished one.
    Object[] hooks = {0, null, new JobRunner.CompletionHook(new JobRunner()), new JobRunner.CompletionHook(done)};
    for (int i = 0; i < 4; i++) {
      got.clear();
      var q = new JobQueue() { public void refresh(Job j) { got.add(j); super.refresh(j); } };
      Job old = new Job(null), j = new Job(i == 0 ? null : new Job.Handle("id", hooks[i]));
      q.active.add(old);
      q.pending.add(j);
      q.idIndex.put("id", j);
      new DispatchRunnable(7, q, j).run();
      // The id entry stays for i 0 and 3, where there is no handle or the runner is finished, and
      // is removed for a null hook or an unfinished runner.
      assertEquals(i % 3 == 0, q.idIndex.containsKey("id"));
      // Selector 7 refreshes the new job first, then the already active one, and moves the pending
      // job into active.
      assertEquals(List.of(j, old), got);
      assertTrue(q.pending.isEmpty() && j.active && old.active);
    }
  }

  @Test public void nextRunsAfterThrow() {
    var q = new ArrayList<Runnable>();
    var t = new concurrent.OrderedExecutor.Task(q::add);
    t.execute(() -> { throw new IllegalStateException(); });
    t.execute(() -> got.add(2));
    // Only the first command reaches the executor while it is outstanding; the second is held
    // back.
    assertEquals(1, q.size());
    assertThrows(IllegalStateException.class, q.get(0)::run);
    // The second command was handed over once the first ran, even though the first threw.
    q.get(1).run();
    assertEquals(List.of(2), got);
  }

  @Test public void sessions() {
    var s = new SessionController();
    new ActionTask(s, 21).run();
    // ActionTask 21 requests a stop and clears running; CallbackTask 18 later clears it again
    // after it is set back to true.
    assertTrue(s.stopRequested && !s.running);
    s.running = true;
    new CallbackTask(s, 18).run();
    var pc = new popup.PopupController();
    pc.showing = true;
    // CallbackTask 16 hides the popup and ActionTask 19 marks it dismissed.
    new CallbackTask(pc, 16).run();
    assertFalse(pc.showing);
    new ActionTask(pc, 19).run();
    var h = new SessionHandler();
    // DispatchRunnable 25 copies the span's two ends into the handler, 1 as left and 2 as right.
    new DispatchRunnable(25, new SessionHandler.Span(1, 2), h).run();
    assertTrue(!s.running && pc.dismissed && h.left == 1 && h.right == 2);
  }

  @Test public void handsOn() {
    var e = new events.JobEvent();
    var u = Uri.parse("http://h/p");
    var hc = new HostController();
    var ev = new HostEvent();
    var ha = new HostActivity();
    var sh = new SessionHost();
    var d = new sessionstate.SessionData();
    // Each of these tasks feeds a callback appending to got, so run order must match the expected
    // list; the playlist load passes on the info's Uri, and ResultCallback 26 is given null.
    new DispatchRunnable(6, (JobEventSink) got::add, e).run();
    new DispatchRunnable(26, new PlaylistLoad(new PlaylistLoad.Bundle(new PlaylistLoad.Outer(got::add))), new PlaylistInfo(u)).run();
    new DispatchTask((kotlin.jvm.functions.Function0<Object>) () -> got.add(5), 5).run();
    new DispatchTask((callbacks.ResultCallback) got::add, 26).run();
    new DispatchTask((SessionManager.Handle) () -> got.add(27), 27).run();
    new TaskRunner(0, (util.ValueConsumer) got::add, "v").run();
    new DispatchRunnable(13, hc, ev).run();
    new CallbackTask(ha, 8).run();
    new app.dispatch.CallbackDispatcher(3, sh, d).run();
    assertEquals(Arrays.asList(e, u, 5, null, 27, "v"), got);
    assertTrue(hc.events.equals(List.of(ev)) && ha.refreshes == 1 && sh.resumed && sh.data == d);
    var ps = new android.util.LongSparseArray<VideoPlayer>();
    var vp = new VideoPlayer();
    ps.put(5, vp);
    // MultiCallbackAdapter 0 looks players up by id in the sparse array, giving null for an absent
    // id such as 6.
    var m = new MultiCallbackAdapter(ps, 0);
    assertTrue(m.getVideoPlayer(5) == vp && m.getVideoPlayer(6) == null);
    var ci = new registry.ComponentInstance();
    // Given a component instance, create returns that same instance even for a null argument.
    assertSame(ci, new MultiCallbackAdapter(ci, 0).create(null));
  }

  @Test public void mediaSources() {
    var ok = new DashMediaSource();
    var bad = new DashMediaSource() {
      // F throws here, so ActionTask 20 is expected to keep the failure rather than let it escape.
      public void F(boolean b) { throw new IllegalStateException("x"); }
    };
    new ActionTask(ok, 20).run();
    new ActionTask(bad, 20).run();
    // ActionTask 20 leaves C null on success and on failure stores an IOException whose cause
    // carries the thrown message.
    assertTrue(ok.C == null && bad.C instanceof java.io.IOException && bad.C.getCause().getMessage() == "x");
    new CallbackTask(ok, 17).run();
    var ss = new SsMediaSource();
    new DispatchTask(ss, 99).run();
    // Log order shows the healthy source under ActionTask 20, then under CallbackTask 17, then
    // DispatchTask 99 on the Smooth Streaming source.
    assertEquals(List.of(List.of("DashMediaSource.F", ok, false), List.of("DashMediaSource.H", ok), List.of("SsMediaSource.C", ss)), Calls.LOG);
    var r = new decoder.DecodingRenderer(new decoder.DecodingRenderer.Config());
    var f = new playback.FormatInput();
    // DispatchRunnable 99 stores a pending state holding the format input, the renderer's own
    // config and zero flags.
    new DispatchRunnable(99, r, f).run();
    var st = r.pendingState.get();
    assertTrue(st.input == f && st.config == r.config && st.flags == 0);
  }

  @Test public void futureErrors() {
    var bad = new futures.TaskFuture<Object>(() -> { throw new java.io.IOException("io"); });
    var gone = new futures.TaskFuture<>(() -> 1);
    bad.run();
    gone.cancel(false);
    // DispatchTask 4 inspects finished futures: only the one that failed with an IOException is
    // logged under ErrorHandler, with that exception as the cause; the cancelled one logs nothing.
    new DispatchTask(bad, 4).run();
    new DispatchTask(gone, 4).run();
    var l = org.robolectric.shadows.ShadowLog.getLogsForTag("ErrorHandler");
    assertTrue(l.size() == 1 && l.get(0).throwable.getCause().getMessage() == "io");
  }

  @Test public void threads() throws Exception {
    var c = RuntimeEnvironment.getApplication();
    // The profile write lands asynchronously, so the loop polls the log for up to 99 waits of 20
    // ms, about two seconds.
    new ActionTask(c, 22).run();
    for (int i = 0; i < 99 && Calls.LOG.isEmpty(); i++) Thread.sleep(20);
    assertEquals(List.of(List.of("ProfileInstaller.writeProfile", c)), Calls.LOG);
    var ht = new android.os.HandlerThread("t");
    ht.start();
    // getLooper blocks until the thread's looper exists, so ActionTask 99 has a running looper to
    // end.
    ht.getLooper();
    // ActionTask 99 makes the thread finish; the join waits at most 2000 ms before checking it is
    // gone.
    new ActionTask(ht, 99).run();
    ht.join(2000);
    assertFalse(ht.isAlive());
  }
}
