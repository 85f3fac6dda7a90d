package playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import analytics.*;
import android.content.*;
import android.media.*;
import android.os.*;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.*;
import audio.*;
import drm.DrmSessionManager;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import mediautil.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import player.*;
import sink.OutputTracker;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class PlaybackInternalsTest {
  Context c = RuntimeEnvironment.getApplication();
  Looper main = Looper.getMainLooper();
  List<Object> got = new ArrayList<>();

  void idle() { shadowOf(main).idle(); }

  static Thread named(String n) {
    return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(n)).findFirst().orElse(null);
  }

  static Looper dead() throws Exception { // its thread has ended
    Looper[] l = {null};
    Thread t = new Thread(() -> { Looper.prepare(); l[0] = Looper.myLooper(); });
    t.start(); t.join();
    return l[0];
  }

  @Test public void locks() throws Exception {
    for (int w = 0; w < 2; w++) {
      String n = "ExoPlayer:" + (w == 0 ? "WakeLock" : "WifiLock") + "Manager";
      Object m = w == 0 ? new WakeLockManager(c) : new WifiLockManager(c), h = getField(m, "lockHolder");
      new TaskRunner(18 + w, h, new AtomicBoolean(true)).run(); // none held
      callInstanceMethod(h, "acquire");
      Object lock = getField(h, w == 0 ? "wakeLock" : "wifiLock");
      AtomicBoolean f = new AtomicBoolean();
      Thread t;
      synchronized (h) {
        new CallbackDispatcher(24 + w, m, f).run();
        assertNull(named(n));
        f.set(true);
        new CallbackDispatcher(24 + w, m, f).run();
        for (t = named(n); t.getState() != Thread.State.BLOCKED; ) Thread.sleep(5);
        f.set(false); // cleared while the release waits
      }
      t.join(2000);
      assertTrue((Boolean) callInstanceMethod(lock, "isHeld"));
      f.set(true);
      new CallbackDispatcher(24 + w, m, f).run();
      if ((t = named(n)) != null) t.join(2000);
      assertFalse((Boolean) callInstanceMethod(lock, "isHeld"));
    }
  }

  @Test public void drm() {
    int[][] rows = {{1, 0, 1}, {0, 0, 1}, {1, 1, 1}, {1, 0, 0}}; // prepareCount, released, looper
    for (int i = 0; i < 4; i++) {
      DrmSessionManager m = new DrmSessionManager();
      m.prepareCount = rows[i][0];
      m.playbackLooper = rows[i][2] == 1 ? main : null;
      DrmSessionManager.DrmSessionHolder h = new DrmSessionManager.DrmSessionHolder(m, null);
      h.released = rows[i][1] == 1;
      try { new TaskRunner(99, h, new decoder.DecoderInput()).run(); assertNotEquals(3, i); } catch (NullPointerException e) { assertEquals(3, i); }
      assertEquals(i == 0, m.activeHolders.contains(h));
      assertEquals(i == 0 ? main : null, h.session == null ? null : h.session.looper);
    }
  }

  static AudioDeviceInfo dev() {
    AudioDeviceInfo d = AudioDeviceInfoBuilder.newBuilder().build();
    for (String f : new String[]{"mFormats", "mChannelMasks", "mChannelIndexMasks"}) setField(getField(d, "mPort"), f, new int[0]);
    return d;
  }

  @Test public void audioRoute() {
    AudioDeviceInfo[] d = {null, dev()};
    AudioRouting r = (AudioRouting) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{AudioRouting.class}, (p, m, a) -> m.getName().equals("getRoutedDevice") ? d[0] : null);
    AudioRouteState s = new AudioRouteState(c, null);
    AudioRouting2.AudioRouteListener l = new AudioRouting2.AudioRouteListener(r, new RouterHolder.Listener(new RouterHolder(s)), new Handler(main));
    for (int i = 0; i < 4; i++) { // none routed, new device, same device, callback released
      d[0] = i == 0 ? null : i == 3 ? dev() : d[1];
      if (i == 3) l.release();
      s.capabilities = null;
      new app.dispatch3.DispatchTask(25, l, r).run();
      idle();
      assertEquals(i == 1, s.capabilities != null);
      assertSame(i == 0 ? null : d[1], s.routedDevice);
    }
  }

  @Test public void deferredValues() throws Exception {
    for (Looper lp : new Looper[]{main, dead()}) {
      DeferredCallback d = new DeferredCallback(new WorkerThread(lp), "a", 1, got::add);
      new app.dispatch3.DispatchTask(11, d, (ValueTransform) v -> v + "!").run();
      idle();
      assertEquals("a!", d.value);
      assertEquals(List.of("a!"), got); // once: not from the dead thread
      assertTrue(lp.getQueue().isIdle());
    }
    int[][] rows = {{17, 1, 1, 0}, {17, 2, 0, 1}, {17, 0, 0, -1}, {22, 0, 1, 0}, {22, 1, 0, 1}}; // kind, pending, delivered, pending after
    for (int[] r : rows) {
      got.clear();
      DeferredCallback d = new DeferredCallback(null, null, r[1], got::add);
      (r[0] == 17 ? new TaskRunner(17, d, "v") : new CallbackDispatcher(22, d, "v")).run();
      assertEquals(r[2], got.size());
      assertEquals(r[3], d.pendingCount);
    }
  }

  @Test public void audioSessionId() throws Exception {
    for (int k = 0; k < 3; k++) { // ok, dead thread, generation fails
      if (k == 2) setField(shadowOf((AudioManager) c.getSystemService(Context.AUDIO_SERVICE)), "audioSessionIdCounter", -5);
      Looper lp = k == 1 ? dead() : main;
      AudioSessionHolder h = new AudioSessionHolder(new HandlerWrapper(lp));
      new CallbackTask(new PlayerCallbacks(c, h, null), 15).run();
      int id = h.sessionId;
      assertTrue(k == 2 ? id == 0 : id > 0);
      h.sessionId = 99;
      idle();
      assertEquals(k == 1 ? 99 : id, h.sessionId);
      assertTrue(lp.getQueue().isIdle());
    }
  }

  @Test public void queuedMessages() {
    for (PlayerError e : new PlayerError[]{null, new PlayerError("p")}) {
      QueuedMessage m = new QueuedMessage((t, p) -> { got.add(t + ":" + p); if (e != null) throw e; }, 7, "x");
      try { new ActionTask(new PlaybackThread("p"), m).run(); assertNull(e); } catch (RuntimeException r) { assertSame(e, r.getCause()); }
      assertTrue(m.processed);
    }
    assertEquals(List.of("7:x", "7:x"), got);
    assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerImplInternal").size());
  }

  @Test public void listenersStallReceivers() {
    ListenerGroup g = new ListenerGroup();
    g.add((f, e) -> got.add(f + ":" + ((ListenerEvent) e).kind));
    new ActionTask(g, 16).run();
    assertEquals(List.of("-1:3"), got);
    for (long i : new long[]{299999, 300000}) {
      OutputTracker.OwnerHost o = new OutputTracker.OwnerHost();
      OutputTracker t = new OutputTracker(new OutputTracker.Owner(o));
      t.idleTimeMs = i;
      new ActionTask(t, 17).run();
      assertEquals(i > 299999 ? 0 : i, t.idleTimeMs);
      assertEquals(i > 299999, o.stalled);
    }
    PlayerCallbacks p = new PlayerCallbacks(c, null, null);
    ReceiverRegistration rr = new ReceiverRegistration(c, new Handler(main), new PlayerCallbacks.ComponentListener(p));
    new CallbackTask(rr.receiver, 9).run();
    assertEquals(0, p.state.state);
    rr.setRegistered(true);
    new CallbackTask(rr.receiver, 9).run();
    assertEquals(3, p.state.state);
    new DispatchTask(rr, 13).run();
    assertTrue(shadowOf((android.app.Application) c).getReceiversForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).isEmpty());
    EventCollector ec = new EventCollector();
    ec.listeners.add((events.EventTimeTask.Listener) got::add);
    new DispatchTask(ec, 24).run();
    new DispatchTask(ec, 24).run(); // released: nobody hears it
    assertEquals(2, got.size());
  }

  @Test public void frames() {
    FrameController fc = new FrameController(new FrameController.FrameSink() {
      public void onEnded() { got.add("end"); }
      public void onStateChanged() { got.add("state"); }
    });
    FrameProcessor.Task t = new FrameProcessor.Task(() -> got.add("process"), () -> got.add("finish"));
    FrameQueue q = new FrameQueue();
    for (Runnable r : new Runnable[]{new ActionTask(fc, 2), new CallbackTask(t, 1), new ActionTask(t, 3),
        new DispatchTask(new FrameController.StateListener(fc), 1), new DispatchTask(q, 2)}) r.run();
    assertEquals(List.of("end", "process", "finish", "state"), got);
    assertEquals(-1, q.pendingFrames);
    FrameTimer.VsyncListener v = new FrameTimer.VsyncListener(android.view.Choreographer.getInstance());
    new CallbackTask(v, 2).run();
    shadowOf(main).idleFor(java.time.Duration.ofMillis(50));
    assertTrue(v.frameTimeNanos > 0);
  }
}
