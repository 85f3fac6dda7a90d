package recording;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.*;
import android.util.Pair;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.TaskRunner;
import app.dispatch3.DispatchTask;
import audio.AudioManagerHolder;
import encoding.AudioRecorder;
import encoding.Encoder;
import events.ErrorReporter;
import events.EventSinkHolder;
import io.flutter.plugin.common.EventChannel;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import mediautil.StartSignal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import output.OutputWriter;
import recorder.RecorderCommand;
import recorder.RecordingPipeline;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordingTest {
    final List<Object> log = new CopyOnWriteArrayList<>();
    final MediaFormat fmt = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);

    OutputWriter writer() {
        return new OutputWriter() {
            public int addTrack(MediaFormat f) { log.add("track"); return 0; }
            public void write(int t, ByteBuffer d, MediaCodec.BufferInfo i) { log.add("write " + t); }
            public void close() { log.add("close"); }
        };
    }

    Encoder enc(Runnable start, java.util.function.Consumer<byte[]> encode) {
        return new Encoder() {
            public void start() { start.run(); }
            public void encode(byte[] d) { encode.accept(d); }
            public void release() { log.add("release"); }
        };
    }

    RecordingTask task(Encoder enc, CountDownLatch latch) {
        RecordingTask[] t = {null};
        t[0] = new RecordingTask(new RecordingTask.Config(1), (c, k) -> Pair.create(enc, fmt),
                new RecordingTask.Callback(cmd -> log.add(cmd + " " + t[0].recording.get() + t[0].paused.get()
                        + (t[0].pipeline != null) + latch.getCount())) {
                    public void onError(Exception e) { log.add(e); }
                });
        return t[0];
    }

    @Test
    public void kind5RecordsEncodesNonEmptyReadsPausesAndReleases() throws Exception {
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) { return reads[0]++ % 2 * 8; }
        });
        RecordingTask[] t = {null};
        CountDownLatch latch = new CountDownLatch(1);
        t[0] = task(enc(() -> log.add("start"), d -> { log.add(d.length); t[0].paused.set(log.size() == 5); }), latch);
        t[0].pauseCallback = new Object();
        Thread th = new Thread(new CallbackDispatcher(5, t[0], latch));
        th.start();
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        RecordingPipeline p = t[0].pipeline;
        for (int i = 0; i < 100 && th.getState() != Thread.State.WAITING; i++) Thread.sleep(20);
        assertEquals(Thread.State.WAITING, th.getState());
        t[0].stop();
        th.join(5000);
        assertEquals(List.of("start", "RECORD truefalsetrue1", 8, 8, 8), log.subList(0, 5));
        assertTrue(log.subList(5, log.size() - 1).stream().allMatch(o -> o.toString().startsWith("PAUSE")));
        assertEquals("release", log.get(log.size() - 1));
        assertNull(t[0].pipeline);
        assertEquals(AudioRecord.STATE_UNINITIALIZED, p.audioRecord.getState());
    }

    @Test
    public void kind5ErrorGoesToCallbackAndReleasesEverything() {
        RuntimeException boom = new RuntimeException();
        CountDownLatch latch = new CountDownLatch(1);
        RecordingTask t = task(enc(() -> { throw boom; }, null), latch);
        new CallbackDispatcher(5, t, latch).run();
        assertEquals(List.of(boom, "release"), log);
        assertEquals(0, latch.getCount());
        assertNull(t.pipeline);
        assertFalse(t.recording.get());
    }

    @Test
    public void segmentsQueueUntilIndexKnown() {
        int[][] cases = {{1, 0, 4, 0, 0}, {0, -1, 4, 0, 1}, {0, 2, 4, 1, 0}, {0, -1, 3, 0, 1}, {0, 3, 3, 1, 0}};
        for (int[] c : cases) { // released, index, kind, writes, pending left
            log.clear();
            AudioRecorder r = new AudioRecorder(writer());
            r.released = c[0] == 1;
            r.currentIndex = c[1];
            AudioRecorder.PendingSegment s = new AudioRecorder.PendingSegment(ByteBuffer.allocate(4), new MediaCodec.BufferInfo());
            Semaphore sem = new Semaphore(0);
            if (c[2] == 4) new CallbackDispatcher(4, r, s).run();
            else { r.pendingSegments.add(s); new TaskRunner(3, r, sem).run(); assertSame(sem, r.permits); }
            assertEquals(Arrays.toString(c), c[3] == 1 ? List.of("write " + c[1]) : List.of(), log);
            assertEquals(c[4], r.pendingSegments.size());
            if (c[2] == 3) assertEquals(c[3], sem.availablePermits());
        }
    }

    audio.AudioRecorder encoder(audio.AudioRecorder.WriterFactory wf) throws Exception {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true).build());
        ShadowMediaCodec.addEncoder("enc", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(ByteBuffer in, ByteBuffer out) { out.put(in); }
            public void onConfigured(MediaFormat f, android.view.Surface s, MediaCrypto c, int flags) { log.add("flags " + flags); }
        }));
        audio.AudioRecorder r = new audio.AudioRecorder("enc", fmt, new audio.AudioRecorder.Config("/out.m4a"), wf, log::add);
        r.setUncaughtExceptionHandler((th, ex) -> log.add(ex));
        r.start();
        return r;
    }

    @Test
    public void code3SetsUpCodecAndWriter() throws Exception {
        OutputWriter w = writer();
        audio.AudioRecorder r = encoder(p -> { log.add(p); return w; });
        shadowOf(r.getLooper()).idle();
        assertEquals(2 * 44100 * 2 * 1e-6, r.bytesPerMicrosecond, 1e-6);
        r.encode(new byte[100]); // stored codec and writer encode: two samples, then closed
        r.release();
        r.join(5000);
        assertEquals(List.of("flags 1", "/out.m4a", "track", "write 0", "write 0", "close"), log);
    }

    @Test
    public void code3FailureCleansUpAndReports() throws Exception {
        java.io.IOException e = new java.io.IOException();
        audio.AudioRecorder r = encoder(p -> { throw e; });
        r.join(5000);
        assertFalse(r.isAlive());
        assertEquals(List.of("flags 1", e), log);
        assertNull(r.codec);
        assertNull(r.writer);
        assertTrue(r.failed);
    }

    @Test
    public void eventsReachSinkOrAreDropped() {
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            public void success(Object o) { log.add(o); }
            public void error(String c, String m, Object d) { log.add(c + m + d.getClass().getSimpleName()); }
        };
        byte[] bytes = {1};
        for (EventChannel.EventSink s : Arrays.asList(null, sink)) {
            EventSinkHolder h = new EventSinkHolder();
            ErrorReporter er = new ErrorReporter();
            h.eventSink = er.eventSink = s;
            new CallbackDispatcher(6, h, bytes).run();
            new TaskRunner(4, er, new IllegalStateException("bad")).run();
            new DispatchTask(2, er, RecorderCommand.PAUSE).run();
        }
        assertEquals(List.of(bytes, "-1badIllegalStateException", RecorderCommand.PAUSE.payload()), log);
    }

    @Test
    public void selector9StoresAudioManagerBeforeStart() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        StartSignal sig = new StartSignal();
        AudioManager[] seen = {null};
        AudioManagerHolder.audioManager = null;
        Thread th = new Thread(() -> { try { sig.await(); seen[0] = AudioManagerHolder.audioManager; } catch (InterruptedException e) {} });
        th.start();
        new DispatchTask(9, ctx, sig).run();
        th.join(5000);
        assertSame(ctx.getSystemService(AudioManager.class), seen[0]);
    }
}
