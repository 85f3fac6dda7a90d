/*
 * Checks that many dispatch objects forward to the right listener method with the right arguments,
 * using dynamic proxies that log every call into Calls.LOG. check() runs table rows; each is a
 * listener-registry event applied to a proxy or a plain runnable, followed by the log entry it
 * must produce. Other tests cover a player core that sends a session ID to renderers and listeners
 * only from its own looper, and an image-capture task that updates a state holder and posts a
 * follow-up through its handler.
 */
package player;

import static org.junit.Assert.*;
import static standin.Calls.*;

import analytics.*;
import android.media.metrics.*;
import android.os.*;
import android.util.Pair;
import androidx.camera.core.imagecapture.*;
import androidx.camera.core.processing.*;
import app.bridge.*;
import app.dispatch.*;
import app.dispatch2.*;
import app.dispatch3.DispatchTask;
import audio.*;
import audio.TextTrackHolder;
import common.*;
import java.lang.reflect.*;
import java.util.*;
import media.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import playback.*;
import util.ListenerRegistry.Event;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest {
  /**
   * Shared by several rows so the expected arguments can be matched by identity.
   */
  static Object vs = new VideoSize(), tc = new TrackConfig();

  /**
   * Each call on the proxy is logged as the method name followed by its arguments, and returns
   * null.
   */
  static <T> T l(Class<T> c) {
    return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (p, m, a) -> {
      record(m.getName(), a);
      return null;
    }));
  }

  /**
   * A row is the action, then for an event the listener to apply it to, then the expected log
   * entry. A row that ends there expects an empty log.
   */
  static void check(Object[][] rows) {
    for (Object[] r : rows) {
      LOG.clear();
      int i = 1;
      if (r[0] instanceof Event e) {
        // Applying the event to a String must fail its cast, which shows the event casts its
        // argument to the listener type.
        assertThrows(ClassCastException.class, () -> e.invoke(""));
        e.invoke(r[i++]);
      } else ((Runnable) r[0]).run();
      assertEquals(i < r.length ? List.of(Arrays.asList(r).subList(i, r.length)) : List.of(), LOG);
    }
  }

  /**
   * Chains a player controller and its callbacks into a text track holder, giving the
   * image-capture task and one table row their target.
   */
  static Object tt(PlayerController.TrackHandler t, StateHolder h) {
    return new text.TextTrackHolder(new PlayerController.PlayerCallbacks(new PlayerController(t, h)));
  }

  /**
   * The looper of a started HandlerThread is not the test thread's looper, which the wrong-thread
   * checks need.
   */
  static Looper other() {
    HandlerThread h = new HandlerThread("o");
    h.start();
    return h.getLooper();
  }

  @Test public void listenerEvents() {
    Object as = new AudioSettings(), cg = new text.TextCueGroup(List.of()), ts = new TrackSelectionSettings(),
        md = new TimedMetadata(), err = new PlaybackError("e"), mi = new MediaInfo(), li = List.of("c"),
        pe = l(PlayerEvents.Listener.class), pa = l(PlayerApi.Listener.class), po = l(PlaybackObserver.class);
    // The two observer rows with no method name expect those dispatchers to leave the log empty.
    check(new Object[][]{
      {new ChannelDispatcher(as, 15), pe, "onAudioAttributesChanged", as},
      {new ChannelDispatcher(cg, 16), pe, "onCues", cg}, {new ChannelDispatcher(vs, 17), pe, "onVideoSizeChanged", vs},
      {new ChannelDispatcher(null, "v", 0L), po}, {new ChannelDispatcher(null, (List<?>) li), po},
      {new TaskDispatcher(ts, 15), pe, "onTrackSelectionParametersChanged", ts}, {new TaskDispatcher(md, 16), pe, "onMetadata", md},
      {new TaskDispatcher(null, (PlaybackError) err), po, "onPlayerError", err},
      {new MultiCallbackAdapter(mi, 11), pa, "onMediaMetadataChanged", mi}, {new MultiCallbackAdapter(li, 13), pa, "onCues", li},
      {new MultiCallbackAdapter(new PlaybackSnapshot(4), 12), pa, "onPlaybackSuppressionReasonChanged", 4},
      {new MultiCallbackAdapter(null, (TrackConfig) tc), l(PlaybackListener.class), "onTrackConfig", tc},
    });
  }

  /**
   * Each renderer logs its own tag together with the message and payload it receives.
   */
  static PlayerCore.Renderer r(int t) {
    return new PlayerCore.Renderer() {
      public int getTrackType() { return t; }
      public void handleMessage(int m, Object p) { record("r" + t, m, p); }
    };
  }

  @Test public void onChanged() {
    LOG.clear();
    var p = new PlayerCore(Looper.myLooper(), List.of(r(1), r(2), r(3)));
    p.listeners.add(l(PlayerEvents.Listener.class));
    p.listeners.add(l(PlayerEvents.Listener.class));
    // Session ID 7 reaches renderers 1 and 2 as message 10, renderer 3 gets nothing, and then each
    // of the two listeners hears it, in that order.
    new TaskDispatcher(p, 0).onChanged(null, 7);
    var heard = List.of("onAudioSessionIdChanged", 7);
    assertEquals(List.of(List.of("r1", 10, 7), List.of("r2", 10, 7), heard, heard), LOG);
    LOG.clear();
    var q = new TaskDispatcher(new PlayerCore(other(), List.of(r(1))), 0);
    // On a core bound to another thread's looper the call throws before anything is logged.
    assertThrows(IllegalStateException.class, () -> q.onChanged(null, 8));
    assertTrue(LOG.isEmpty());
  }

  @Test public void videoDecoderMetrics() {
    Object ev = new MediaEvent(), ex = new Exception(), vd = new VideoDimensions(), dc = new DecoderCounts(),
        pid = new PlayableSource.PeriodId(), in = new decoder.DecoderInput(), ti = new TrackInfo(),
        pm = new PlaybackMetrics.Builder().build(), er = new PlaybackErrorEvent.Builder().setException(new Exception()).build(),
        tk = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_VIDEO).build(), st = new PlaybackStateEvent.Builder().build();
    var vh = new VideoListener.ListenerHolder(l(VideoListener.class));
    var dd = new DecoderEventListener.Dispatcher(l(DecoderEventListener.class));
    var pc = new PlayerCallbacks(null, null, l(PlayerCallbacks.Callbacks.class));
    var th = new playback.TextTrackHolder(new PlayerCallbacks.PlayerListener(pc));
    // The reporter forwards through the session, so each metrics row logs the session id "s", the
    // event and the 0 given to the manager.
    var mr = new MetricsReporter(new PlaybackSession("s", new MediaMetricsManager(l(IMediaMetricsManager.class), 0)));
    check(new Object[][]{
      {new CallbackDispatcher(1, vh, vs), "onVideoSizeChanged", vs}, {new CallbackDispatcher(2, vh, ev), "onVideoDisabled", ev},
      {new TaskRunner(1, vh, ex), "onVideoCodecError", ex}, {new TaskRunner(2, vh, ev), "onVideoEnabled", ev},
      {new TaskRunner(26, new TextTrackHolder(new TextTrackHolder.Listener(new TextTrackHolder.Player(l(TextTrackHolder.DecoderAnalytics.class)))), "d"),
          "onDecoderReleased", "d"},
      {new DispatchTask(1, new VideoOutput.Callback(new VideoOutput(l(VideoOutput.Listener.class))), vs), "onVideoSizeChanged", vs},
      {new DispatchTask(22, th, ev), "onMediaEvent", ev}, {new DispatchTask(23, th, ex), "onError", ex},
      {new DispatchTask(24, th, new StateUpdate(3, true))},
      {new DispatchRunnable(1, l(VideoOutput.Listener.class), vd), "onVideoSizeChanged", vd},
      {new DispatchRunnable(2, dd, dc), "onDisabled", dc}, {new DispatchRunnable(3, dd, "d"), "onDecoderReleased", "d"},
      {new DispatchRunnable(21, new SourceList.ForwardingListener(new SourceList(l(SourceList.EventSink.class))), Pair.create(2, pid)),
          "onSessionEvent", 2, pid},
      {new DispatchRunnable(24, new AudioSinkRelay(new AudioSinkRelay.Listener(new AudioSinkRelay.Outer(l(AudioSinkRelay.EventDispatcher.class)))), tc),
          "onTrackConfig", tc},
      {new MultiTaskRunnable(tt(l(PlayerController.TrackHandler.class), null), 6, in, ti), "onReleaseTrack", in, ti},
      {new TaskRunner(25, mr, pm), "reportPlaybackMetrics", "s", pm, 0}, {new DispatchTask(21, mr, er), "reportPlaybackErrorEvent", "s", er, 0},
      {new DispatchRunnable(22, mr, tk), "reportTrackChangeEvent", "s", tk, 0}, {new DispatchRunnable(23, mr, st), "reportPlaybackStateEvent", "s", st, 0},
    });
    // The state-update row logged nothing but set the callbacks' state to 3 with playWhenReady,
    // which is checked here after the table.
    assertTrue(pc.state.state == 3 && pc.state.playWhenReady);
  }

  @Test public void imageCapture() {
    // Both holders start with value 5; h posts to the test thread's looper and o to another
    // thread's.
    StateHolder h = new StateHolder(new Handler(Looper.myLooper()), 5), o = new StateHolder(new Handler(other()), 5);
    new ImageCaptureTaskRunnable(9, 2, tt(null, h)).run();
    // The run sets value 9 at once and leaves one pending update. Idling runs that update: pending
    // drops to 0, and value, reset to 0 in between, is back to 9.
    assertEquals(List.of(1, 9), List.of(h.pendingCount, h.value));
    h.value = 0;
    Shadows.shadowOf(Looper.myLooper()).idle();
    assertEquals(List.of(0, 9), List.of(h.pendingCount, h.value));
    // With a holder on another looper the task throws and leaves both fields as they were.
    assertThrows(IllegalStateException.class, new ImageCaptureTaskRunnable(9, 2, tt(null, o))::run);
    assertEquals(List.of(0, 5), List.of(o.pendingCount, o.value));
  }
}
