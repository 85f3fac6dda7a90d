package app.dispatch2;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.HandlerThread;
import android.util.LongSparseArray;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import app.dispatch.CallbackDispatcher;
import app.functional.Lambda0;
import concurrent.OrderedExecutor;
import decoder.DecodingRenderer;
import futures.TaskFuture;
import host.*;
import io.flutter.plugins.videoplayer.VideoPlayer;
import java.io.IOException;
import java.util.*;
import jobs.*;
import mediacommon.MediaTimeline;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import playlist.*;
import popup.PopupController;
import registry.ComponentInstance;
import session.*;
import sessions.*;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class MediaSourcesTest {
  List<Object> got = new ArrayList<>();

  @Before public void init() { Calls.LOG.clear(); }

  ProgressivePeriod period(boolean released, long seekUs) {
    ProgressivePeriod p = new ProgressivePeriod();
    p.released = released;
    p.callback = got::add;
    if (seekUs > 0) p.seekMap = () -> seekUs;
    return p;
  }

  @Test public void progressivePeriod() {
    ProgressivePeriod p = period(false, 0);
    new DispatchTask(p, 0).run();
    new DispatchRunnable(0, p, (extractor.SeekIndex) () -> 5000L).run();
    assertTrue(p.lengthKnown && p.prepared && p.durationUs == 5000L);
    // released, has seek map -> prepared after CallbackTask 0
    for (boolean[] c : new boolean[][] {{false, true, true}, {true, true, false}, {false, false, false}}) {
      p = period(c[0], c[1] ? 9 : 0);
      new CallbackTask(p, 0).run();
      assertEquals(c[2], p.prepared);
    }
    new ActionTask(period(true, 0), 0).run();
    new ActionTask(p, 0).run();
    assertEquals(List.of(p), got);
    p.callback = null;
    assertThrows(NullPointerException.class, new ActionTask(p, 0)::run);
  }

  @Test public void timelinesAndForwarding() {
    FlaggedTimeline t = new FlaggedTimeline(new MediaTimeline() {
      public Period getPeriod(int i, Period p, boolean ids) { got.add("p" + i); p.isPlaceholder = false; return p; }
      public Window getWindow(int i, Window w, long d) { got.add("w" + i); w.isPlaceholder = false; return w; }
    });
    assertTrue(t.getPeriod(2, new MediaTimeline.Period(), true).isPlaceholder && t.getWindow(3, new MediaTimeline.Window(), 0).isPlaceholder);
    assertEquals(List.of("p2", "w3"), got);
    ProgressivePeriod p = period(false, 0);
    ForwardingSource s = new ForwardingSource(p, () -> 1L);
    p.durationUs = 7;
    assertEquals(7, s.getDurationUs());
  }

  @Test public void jobMovesToActive() {
    JobRunner done = new JobRunner();
    done.finish();
    Object[] callbacks = {0, null, new JobRunner.CompletionHook(new JobRunner()), new JobRunner.CompletionHook(done)};
    boolean[] kept = {true, false, false, true};
    for (int i = 0; i < 4; i++) {
      got.clear();
      JobQueue q = new JobQueue() { public synchronized void refresh(Job j) { got.add(j); super.refresh(j); } };
      Job old = new Job(null), j = new Job(i == 0 ? null : new Job.Handle("id", callbacks[i]));
      q.active.add(old);
      q.pending.add(j);
      q.idIndex.put("id", j);
      new DispatchRunnable(7, q, j).run();
      assertEquals(kept[i], q.idIndex.containsKey("id"));
      assertEquals(List.of(j, old), got);
      assertTrue(q.pending.isEmpty() && j.active && old.active);
    }
  }

  @Test public void orderedExecutorSchedulesNextAfterThrow() {
    List<Runnable> q = new ArrayList<>();
    OrderedExecutor.Task t = new OrderedExecutor.Task(q::add);
    t.execute(() -> { throw new IllegalStateException(); });
    t.execute(() -> got.add(2));
    assertEquals(1, q.size());
    assertThrows(IllegalStateException.class, q.get(0)::run);
    q.get(1).run();
    assertEquals(List.of(2), got);
  }

  @Test public void sessionsAndPopups() {
    SessionController s = new SessionController();
    new CallbackTask(s, 18).run();
    assertTrue(s.running);
    new ActionTask(s, 21).run();
    PopupController pc = new PopupController();
    pc.showing = true;
    new CallbackTask(pc, 16).run();
    assertFalse(pc.showing);
    new ActionTask(pc, 19).run();
    pc.update(true);
    SessionHandler h = new SessionHandler();
    new DispatchRunnable(25, new SessionHandler.Span(1, 2), h).run();
    assertTrue(s.stopRequested && !s.running && pc.dismissed && !pc.showing && h.left == 1 && h.right == 2);
  }

  @Test public void handsOn() {
    events.JobEvent e = new events.JobEvent("a", "done");
    Uri u = Uri.parse("http://h/p.m3u8");
    HostController hc = new HostController();
    HostEvent ev = new HostEvent();
    HostActivity ha = new HostActivity();
    SessionHost sh = new SessionHost();
    sessionstate.SessionData d = new sessionstate.SessionData();
    for (Runnable r : List.of(new DispatchRunnable(6, (JobEventSink) got::add, e), new DispatchRunnable(26, new PlaylistLoad(new PlaylistLoad.Bundle(new PlaylistLoad.Outer(got::add))), new PlaylistInfo(u)),
        new DispatchTask((Lambda0<Object>) () -> got.add("l0"), 5), new DispatchTask((callbacks.ResultCallback) got::add, 26), new DispatchTask((SessionManager.Handle) () -> got.add("rel"), 27),
        new TaskRunner(0, (util.ValueConsumer) got::add, "v"), new DispatchRunnable(13, hc, ev), new CallbackTask(ha, 8), new CallbackDispatcher(3, sh, d))) r.run();
    assertEquals(Arrays.asList(e, u, "l0", null, "rel", "v"), got);
    assertTrue(hc.events.equals(List.of(ev)) && ha.refreshes == 1 && sh.resumed && sh.data == d);
    LongSparseArray<VideoPlayer> ps = new LongSparseArray<>();
    VideoPlayer vp = new VideoPlayer();
    ps.put(5, vp);
    MultiCallbackAdapter m = new MultiCallbackAdapter(ps, 0);
    assertTrue(m.getVideoPlayer(5) == vp && m.getVideoPlayer(6) == null);
    ComponentInstance ci = new ComponentInstance();
    assertSame(ci, new MultiCallbackAdapter(ci, 0).create(null));
  }

  @Test public void mediaSources() {
    DashMediaSource ok = new DashMediaSource(), bad = new DashMediaSource() {
      public void F(boolean b) { throw new IllegalStateException("boom"); }
    };
    new ActionTask(ok, 20).run();
    new ActionTask(bad, 20).run();
    assertTrue(ok.C == null && bad.C instanceof IOException && bad.C.getCause().getMessage().equals("boom"));
    new CallbackTask(ok, 17).run();
    SsMediaSource ss = new SsMediaSource();
    new DispatchTask(ss, 99).run();
    assertEquals(List.of(List.of("DashMediaSource.F", ok, false), List.of("DashMediaSource.H", ok), List.of("SsMediaSource.C", ss)), Calls.LOG);
    DecodingRenderer r = new DecodingRenderer(new DecodingRenderer.Config());
    playback.FormatInput f = new playback.FormatInput();
    new DispatchRunnable(99, r, f).run();
    DecodingRenderer.State st = r.pendingState.get();
    assertTrue(st.input == f && st.config == r.config && st.flags == 0);
  }

  @Test public void futureErrorsGoToHandler() {
    TaskFuture<Object> failed = new TaskFuture<>(() -> { throw new IOException("io"); }), cancelled = new TaskFuture<>(() -> 1);
    failed.run();
    cancelled.cancel(false);
    new DispatchTask(failed, 4).run();
    new DispatchTask(cancelled, 4).run();
    List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("ErrorHandler");
    assertTrue(l.size() == 1 && l.get(0).throwable.getCause().getMessage().equals("io"));
  }

  @Test public void threads() throws Exception {
    Object c = RuntimeEnvironment.getApplication();
    new ActionTask(c, 22).run();
    for (int i = 0; i < 99 && Calls.LOG.isEmpty(); i++) Thread.sleep(20);
    assertEquals(List.of(List.of("ContextTask.run", c, 1)), Calls.LOG);
    HandlerThread ht = new HandlerThread("t");
    ht.start();
    ht.getLooper();
    new ActionTask(ht, 99).run();
    ht.join(2000);
    assertFalse(ht.isAlive());
  }
}
