/*
 * Runs internal playback callbacks through dispatch tasks under Robolectric: wake and Wi-Fi lock
 * threads, DRM session acquisition, audio route changes, deferred values, audio session IDs,
 * queued messages, listener events and frame handling. Most tests loop over a small index or table
 * whose value picks the input, and write each expected outcome as a condition on that index.
 * dead() gives a Looper whose queue is never looped, so the tests can assert that no work stays
 * queued on it.
 */
package playback;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.*;

import analytics.*;
import android.media.*;
import android.os.*;
import app.dispatch.*;
import app.dispatch2.*;
import audio.*;
import java.util.*;
import mediautil.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import player.*;
import sink.*;
import video.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class PlaybackInternalsTest {
  android.app.Application c = RuntimeEnvironment.getApplication();
  Looper main = Looper.getMainLooper();
  List<Object> got = new ArrayList<>();

  void idle() { ShadowLooper.idleMainLooper(); }

  /**
   * Built through the private Looper constructor and tied to a Thread that is never started.
   */
  static Looper dead() {
    var l = callConstructor(Looper.class, ClassParameter.from(boolean.class, true));
    setField(l, "mThread", new Thread());
    return l;
  }

  @Test public void locks() throws Exception {
    // w picks the manager: 24 for the wake lock and 25 for the Wi-Fi lock. w - 6 gives the
    // holder's selector, 18 or 19.
    for (int w : new int[]{24, 25}) {
      var n = "ExoPlayer:" + (w == 24 ? "WakeLock" : "WifiLock") + "Manager";
      Object m = w == 24 ? new WakeLockManager(c) : new WifiLockManager(c), h = getField(m, "lockHolder");
      var f = new java.util.concurrent.atomic.AtomicBoolean();
      Thread t;
      // Holding the holder's monitor makes the manager's worker block when it tries to enter, so
      // the test can find that thread BLOCKED before letting it go.
      synchronized (h) {
        new CallbackDispatcher(w, m, f).run();
        f.set(true);
        new TaskRunner(w - 6, h, f).run();
        callInstanceMethod(h, "acquire");
        new CallbackDispatcher(w, m, f).run();
        // After both dispatches with the monitor held, exactly one thread carries the manager's
        // name.
        var ts = Thread.getAllStackTraces().keySet().stream().filter(x -> x.getName().equals(n)).toList();
        assertEquals(1, ts.size());
        for (t = ts.get(0); t.getState() != Thread.State.BLOCKED; ) Thread.sleep(5);
        // Set to false just before the monitor is released. After join the lock is held, and only
        // the later holder task with true releases it.
        f.set(false);
      }
      t.join();
      var lk = getField(h, w == 24 ? "wakeLock" : "wifiLock");
      assertTrue(callInstanceMethod(lk, "isHeld"));
      f.set(true);
      new TaskRunner(w - 6, h, f).run();
      assertFalse(callInstanceMethod(lk, "isHeld"));
    }
  }

  @Test public void drm() {
    // i picks the case: 0 normal, 1 prepare count of zero, 2 holder already released, 3 no
    // playback looper, which throws NullPointerException. Only case 0 registers the holder and
    // creates a session on the main looper.
    for (int i = 0; i < 4; i++) {
      var m = new drm.DrmSessionManager();
      m.prepareCount = i == 1 ? 0 : 1;
      m.playbackLooper = i == 3 ? null : main;
      var h = new drm.DrmSessionManager.DrmSessionHolder(m, null);
      h.released = i == 2;
      try { new TaskRunner(99, h, new decoder.DecoderInput()).run(); assertTrue(i < 3); } catch (NullPointerException e) { assertEquals(3, i); }
      assertEquals(i == 0, m.activeHolders.contains(h));
      assertEquals(i == 0, h.session != null && h.session.looper == main);
    }
  }

  @Test public void audioRoute() {
    var d = AudioDeviceInfoBuilder.newBuilder().build();
    // The port of the built device gets empty format and channel-mask arrays.
    for (var f : List.of("mFormats", "mChannelMasks", "mChannelIndexMasks")) setField(getField(d, "mPort"), f, new int[0]);
    var r = new AudioTrack.Builder().build();
    var s = new AudioRouteState(c, null);
    var l = new AudioRouting2.AudioRouteListener(r, new RouterHolder.Listener(new RouterHolder(s)), new Handler(main));
    // Only pass 0 sets capabilities. Pass 1 repeats the same routed device, pass 2 reports no
    // device, and pass 3 runs after release with the routed device cleared.
    for (int i = 0; i < 4; i++) {
      if (i == 3) { l.release(); s.routedDevice = null; }
      ShadowAudioTrack.setRoutedDevice(i == 2 ? null : d);
      // Reset on every pass, so the assertion sees only this pass's update.
      s.capabilities = null;
      new app.dispatch3.DispatchTask(25, l, r).run();
      idle();
      assertEquals(i == 0, s.capabilities != null);
    }
  }

  @Test public void deferredValues() {
    // On the live main looper and on the dead one alike, the transform is applied, the callback
    // runs, and no message is left queued.
    for (var lp : new Looper[]{main, dead()}) {
      var d = new DeferredCallback(new WorkerThread(lp), "a", 1, got::add);
      new app.dispatch3.DispatchTask(11, d, (ValueTransform) v -> v + "!").run();
      idle();
      assertEquals("a!", d.value);
      assertEquals(List.of("a!"), got);
      assertTrue(lp.getQueue().isIdle());
    }
    // Rows give the selector, the starting pending count and the expected count. Selector 17
    // decrements (1 to 0, 2 to 1, 0 to -1) and selector 22 leaves the count alone; the callback
    // fires only when the count ends at 0.
    for (var r : new int[][]{{17, 1, 0}, {17, 2, 1}, {17, 0, -1}, {22, 0, 0}, {22, 1, 1}}) {
      got.clear();
      var d = new DeferredCallback(null, null, r[1], got::add);
      (r[0] == 17 ? new TaskRunner(17, d, "v") : new CallbackDispatcher(22, d, "v")).run();
      assertEquals(r[2] == 0 ? 1 : 0, got.size());
      assertEquals(r[2], d.pendingCount);
    }
  }

  @Test public void audioSessionId() {
    for (int k = 0; k < 3; k++) {
      // Forcing the shadow's counter to -5 makes the stored session ID come out as 0.
      if (k == 2) setField(Shadows.shadowOf(c.getSystemService(AudioManager.class)), "audioSessionIdCounter", -5);
      var lp = k == 1 ? dead() : main;
      var h = new AudioSessionHolder(new HandlerWrapper(lp));
      new CallbackTask(new PlayerCallbacks(c, h, null), 15).run();
      int id = h.sessionId;
      assertTrue(k == 2 ? id == 0 : id > 0);
      // Writing 99 before idling shows whether a queued update still runs. On the main looper it
      // restores id; on the dead looper nothing was queued, so 99 stays.
      h.sessionId = 99;
      idle();
      assertEquals(k == 1 ? 99 : id, h.sessionId);
      assertTrue(lp.getQueue().isIdle());
    }
  }

  @Test public void queuedMessages() {
    for (var e : new PlayerError[]{null, new PlayerError("p")}) {
      // The handler records type and payload, then throws the PlayerError in the second pass.
      var m = new QueuedMessage((t, p) -> { got.add(t + ":" + p); if (e != null) throw e; }, 7, "x");
      // A handler error comes out wrapped in a RuntimeException, and the message is marked
      // processed in both passes.
      try { new ActionTask(null, m).run(); assertNull(e); } catch (RuntimeException r) { assertSame(e, r.getCause()); }
      assertTrue(m.processed);
    }
    assertEquals(List.of("7:x", "7:x"), got);
    // Only the failing pass writes a log entry under the internal player tag.
    assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerImplInternal").size());
  }

  @Test public void listenerTasks() {
    var g = new ListenerGroup();
    // Selector 16 delivers one event, whose flag is -1 and kind 3.
    g.add((f, e) -> got.add(f + ":" + ((ListenerEvent) e).kind));
    new ActionTask(g, 16).run();
    assertEquals(List.of("-1:3"), got);
    var o = new OutputTracker.OwnerHost();
    var t = new OutputTracker(new OutputTracker.Owner(o));
    // At 299999 ms the idle time stays and nothing stalls. At 300000 it resets to 0 and the owner
    // is marked stalled.
    for (long i : new long[]{299999, 300000}) {
      t.idleTimeMs = i;
      new ActionTask(t, 17).run();
      assertEquals(i > 299999 ? 0 : i, t.idleTimeMs);
      assertEquals(i > 299999, o.stalled);
    }
    var p = new PlayerCallbacks(c, null, null);
    var r = new ReceiverRegistration(c, null, new PlayerCallbacks.ComponentListener(p));
    // While unregistered the receiver ignores the callback; once registered it sets state 3, so
    // the expected values are 0 and then 3.
    for (int i = 0; i < 2; i++) {
      r.setRegistered(i == 1);
      new CallbackTask(r.receiver, 9).run();
      assertEquals(3 * i, p.state.state);
    }
    new DispatchTask(r, 13).run();
    // Selector 13 unregisters, leaving the context with no registered receivers.
    assertTrue(Shadows.shadowOf(c).getRegisteredReceivers().isEmpty());
    var ec = new EventCollector();
    ec.listeners.add((events.EventTimeTask.Listener) got::add);
    // Each run delivers exactly one event to the single listener.
    for (int i = 0; i < 2; i++) new DispatchTask(ec, 24).run();
    assertEquals(2, got.size());
  }

  @Test public void frames() {
    var v = new FrameTimer.VsyncListener(android.view.Choreographer.getInstance());
    var fc = new FrameController(new FrameController.FrameSink() {
      public void onEnded() { got.add("end"); }
      public void onStateChanged() { got.add("state"); }
    });
    var t = new FrameProcessor.Task(() -> got.add("proc"), () -> got.add("fin"));
    var q = new FrameQueue();
    // Each runnable hits one selector. Only the first four add to got, in this order; the queue
    // task takes pendingFrames to -1, and the vsync task posts a frame callback.
    for (var r : new Runnable[]{new ActionTask(fc, 2), new CallbackTask(t, 1), new ActionTask(t, 3),
        new DispatchTask(new FrameController.StateListener(fc), 1), new DispatchTask(q, 2), new CallbackTask(v, 2)}) r.run();
    assertEquals(List.of("end", "proc", "fin", "state"), got);
    assertEquals(-1, q.pendingFrames);
    idle();
    // The frame callback runs only once the main looper is idled, and it records a positive frame
    // time.
    assertTrue(v.frameTimeNanos > 0);
  }
}
