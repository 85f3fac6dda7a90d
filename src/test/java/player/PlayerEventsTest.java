package player;

import static org.junit.Assert.*;
import static standin.Calls.LOG;

import analytics.*;
import android.media.metrics.*;
import android.os.*;
import android.util.Pair;
import androidx.camera.core.imagecapture.ImageCaptureTaskRunnable;
import androidx.camera.core.processing.MultiTaskRunnable;
import app.bridge.*;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.*;
import app.dispatch3.DispatchTask;
import audio.*;
import audio.TextTrackHolder;
import common.StateHolder;
import java.lang.reflect.Proxy;
import java.util.*;
import media.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.*;
import util.ListenerRegistry;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest {
    @Before public void clear() { LOG.clear(); }

    // One-interface listener recording method name and args in Calls.LOG.
    static <T> T l(Class<T> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(c, a);
            standin.Calls.record(m.getName(), a == null ? new Object[0] : a);
            return null;
        }));
    }

    // Rows: {Runnable, expected call...} or {Event, listener, expected call...}; empty call = none.
    static void check(Object[][] rows) {
        for (Object[] r : rows) {
            LOG.clear();
            int i = r[0] instanceof Runnable ? 1 : 2;
            if (i == 1) ((Runnable) r[0]).run(); else ((ListenerRegistry.Event) r[0]).invoke(r[1]);
            List<Object> want = Arrays.asList(r).subList(i, r.length);
            assertEquals(Arrays.toString(r), want.isEmpty() ? List.of() : List.of(want), LOG);
        }
    }

    static text.TextTrackHolder tt(PlayerController.TrackHandler t, StateHolder h) {
        return new text.TextTrackHolder(new PlayerController.PlayerCallbacks(new PlayerController(t, h)));
    }

    static Looper other() {
        HandlerThread h = new HandlerThread("o");
        h.start();
        return h.getLooper();
    }

    @Test public void listenerEvents() {
        Object as = new AudioSettings(), cg = new text.TextCueGroup(List.of()), vs = new VideoSize(), ts = new TrackSelectionSettings(),
            md = new TimedMetadata(), err = new PlaybackError("e"), mi = new MediaInfo(), tc = new TrackConfig(), li = List.of("c"),
            pe = l(PlayerEvents.Listener.class), pa = l(PlayerApi.Listener.class), po = l(PlaybackObserver.class);
        Object[][] rows = {
            {new ChannelDispatcher(as, 15), pe, "onAudioAttributesChanged", as},
            {new ChannelDispatcher(cg, 16), pe, "onCues", cg},
            {new ChannelDispatcher(vs, 17), pe, "onVideoSizeChanged", vs},
            {new ChannelDispatcher(null, "v", 0L), po},
            {new ChannelDispatcher(null, (List<?>) li), po},
            {new TaskDispatcher(ts, 15), pe, "onTrackSelectionParametersChanged", ts},
            {new TaskDispatcher(md, 16), pe, "onMetadata", md},
            {new TaskDispatcher(null, (PlaybackError) err), po, "onPlayerError", err},
            {new MultiCallbackAdapter(mi, 11), pa, "onMediaMetadataChanged", mi},
            {new MultiCallbackAdapter(new PlaybackSnapshot(4), 12), pa, "onPlaybackSuppressionReasonChanged", 4},
            {new MultiCallbackAdapter(li, 13), pa, "onCues", li},
            {new MultiCallbackAdapter(null, (TrackConfig) tc), l(PlaybackListener.class), "onTrackConfig", tc},
        };
        check(rows);
        for (Object[] r : rows) assertThrows(ClassCastException.class, () -> ((ListenerRegistry.Event) r[0]).invoke(new Object()));
    }

    static PlayerCore.Renderer r(int t) {
        return new PlayerCore.Renderer() {
            public int getTrackType() { return t; }
            public void handleMessage(int m, Object p) { standin.Calls.record("r" + t, m, p); }
        };
    }

    @Test public void onChangedRenderersFirstOnPlayerThreadOnly() {
        PlayerCore p = new PlayerCore(Looper.getMainLooper(), List.of(r(1), r(2), r(3)));
        p.listeners.add("L");
        new TaskDispatcher(p, 0).onChanged(null, 7);
        assertEquals(List.of(List.of("r1", 10, 7), List.of("r2", 10, 7), List.of("J_2.invoke", 7, 1, "L")), LOG);
        LOG.clear();
        PlayerCore q = new PlayerCore(other(), List.of(r(1)));
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(q, 0).onChanged(null, 8));
        assertEquals(List.of(), LOG);
    }

    @Test public void videoDecoderMetricsBranches() {
        Object vs = new VideoSize(), ev = new MediaEvent(), ex = new Exception(), vd = new VideoDimensions(), dc = new DecoderCounts(),
            pid = new PlayableSource.PeriodId(), tc = new TrackConfig(), in = new decoder.DecoderInput(), ti = new TrackInfo();
        var vh = new VideoListener.ListenerHolder(l(VideoListener.class));
        var dd = new DecoderEventListener.Dispatcher(l(DecoderEventListener.class));
        var pc = new PlayerCallbacks(null, null, l(PlayerCallbacks.Callbacks.class));
        var th = new playback.TextTrackHolder(new PlayerCallbacks.PlayerListener(pc));
        // Real PlaybackSession and manager; the binder service is the recording listener.
        var mr = new MetricsReporter(new PlaybackSession("s", new MediaMetricsManager(l(IMediaMetricsManager.class), 0)));
        Object pm = new PlaybackMetrics.Builder().build(), pee = new PlaybackErrorEvent.Builder().setException(new Exception()).build(),
            tce = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_VIDEO).build(), pse = new PlaybackStateEvent.Builder().setState(3).build();
        check(new Object[][]{
            {new CallbackDispatcher(1, vh, vs), "onVideoSizeChanged", vs},
            {new CallbackDispatcher(2, vh, ev), "onVideoDisabled", ev},
            {new TaskRunner(1, vh, ex), "onVideoCodecError", ex},
            {new TaskRunner(2, vh, ev), "onVideoEnabled", ev},
            {new TaskRunner(26, new TextTrackHolder(new TextTrackHolder.Listener(new TextTrackHolder.Player(l(TextTrackHolder.DecoderAnalytics.class)))), "d"), "onDecoderReleased", "d"},
            {new DispatchTask(1, new VideoOutput.Callback(new VideoOutput(l(VideoOutput.Listener.class))), vs), "onVideoSizeChanged", vs},
            {new DispatchTask(22, th, ev), "onMediaEvent", ev},
            {new DispatchTask(23, th, ex), "onError", ex},
            {new DispatchTask(24, th, new StateUpdate(3, true))},
            {new DispatchRunnable(1, l(VideoOutput.Listener.class), vd), "onVideoSizeChanged", vd},
            {new DispatchRunnable(2, dd, dc), "onDisabled", dc},
            {new DispatchRunnable(3, dd, "d"), "onDecoderReleased", "d"},
            {new DispatchRunnable(21, new SourceList.ForwardingListener(new SourceList(l(SourceList.EventSink.class))), Pair.create(2, pid)),
                "onSessionEvent", 2, pid},
            {new DispatchRunnable(24, new AudioSinkRelay(new AudioSinkRelay.Listener(new AudioSinkRelay.Outer(l(AudioSinkRelay.EventDispatcher.class)))), tc),
                "onTrackConfig", tc},
            {new MultiTaskRunnable(tt(l(PlayerController.TrackHandler.class), null), 6, in, ti), "onReleaseTrack", in, ti},
            {new TaskRunner(25, mr, pm), "reportPlaybackMetrics", "s", pm, 0},
            {new DispatchTask(21, mr, pee), "reportPlaybackErrorEvent", "s", pee, 0},
            {new DispatchRunnable(22, mr, tce), "reportTrackChangeEvent", "s", tce, 0},
            {new DispatchRunnable(23, mr, pse), "reportPlaybackStateEvent", "s", pse, 0},
        });
        assertTrue(pc.state.state == 3 && pc.state.playWhenReady);
    }

    @Test public void imageCaptureDefaultOnHolderThreadOnly() {
        StateHolder h = new StateHolder(new Handler(Looper.getMainLooper()), 5), o = new StateHolder(new Handler(other()), 5);
        new ImageCaptureTaskRunnable(9, 2, tt(null, h)).run();
        assertEquals(List.of(1, 9), List.of(h.pendingCount, h.value));
        h.value = 0;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, 9), List.of(h.pendingCount, h.value));
        assertThrows(IllegalStateException.class, new ImageCaptureTaskRunnable(9, 2, tt(null, o))::run);
        assertEquals(List.of(0, 5), List.of(o.pendingCount, o.value));
    }
}
