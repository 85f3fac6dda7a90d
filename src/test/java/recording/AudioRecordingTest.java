/*
 * Tests the audio recording path and its event forwarding. A RecordingTask reads from a shadowed
 * AudioRecord and feeds an Encoder. An encoding.AudioRecorder writes encoded segments or queues
 * them. A codec-backed AudioRecorder thread writes to a file. Events and errors are forwarded to a
 * Flutter EventSink. Each test drives the code through dispatcher classes by kind number and
 * asserts on the shared log, which fakes and callbacks append to from any thread.
 */
package recording;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.util.Pair;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.TaskRunner;
import app.dispatch3.DispatchTask;
import audio.*;
import encoding.Encoder;
import events.*;
import io.flutter.plugin.common.EventChannel;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import mediautil.StartSignal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import output.OutputWriter;
import recorder.RecorderCommand;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordingTest {
    /**
     * Copy-on-write, so the recording thread can append while the test thread reads without
     * locking.
     */
    final List<Object> log = new CopyOnWriteArrayList<>();
    final MediaFormat fmt = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
    /**
     * The kind-5 dispatcher counts this down. The callback logs its count, so each entry shows
     * whether recording had already signalled.
     */
    final CountDownLatch latch = new CountDownLatch(1);
    final String path = RuntimeEnvironment.getApplication().getFilesDir() + "/a.m4a";
    RecordingTask t;

    OutputWriter writer() {
        return new OutputWriter() {
            public int addTrack(MediaFormat f) { return 0; }
            public void write(int i, ByteBuffer d, MediaCodec.BufferInfo b) { log.add("write " + i); }
            public void close() {}
        };
    }

    void task(Runnable start, Consumer<byte[]> encode) {
        Encoder e = new Encoder() {
            public void start() { start.run(); }
            public void encode(byte[] d) { encode.accept(d); }
            public void release() { log.add("release"); }
        };
        // The callback entry joins recording, paused, whether a pipeline exists and the latch
        // count. For example, "RECORD truefalsetrue1" means recording, not paused, pipeline built,
        // latch not yet released.
        t = new RecordingTask(new RecordingTask.Config(1), (c, k) -> Pair.create(e, fmt),
                new RecordingTask.Callback(cmd -> log.add(cmd + " " + t.recording.get() + t.paused.get()
                        + (t.pipeline != null) + latch.getCount())) {
                    public void onError(Exception x) { log.add(x); }
                });
    }

    @Test
    public void kind5RecordsPausesAndReleases() throws Exception {
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Reads alternate 0, 8, 0, 8 bytes. The expected log holds only 8, so the test
            // requires that empty reads never reach encode.
            public int readInByteArray(byte[] b, int o, int n, boolean k) { return reads[0]++ % 2 * 8; }
        });
        // Pauses once the log reaches five entries. After "start" and the RECORD entry, the third
        // 8-byte chunk makes five, if nothing else is logged in between.
        task(() -> log.add("start"), d -> { log.add(d.length); t.paused.set(log.size() == 5); });
        t.pauseCallback = new Object();
        // Runs on its own thread because the kind-5 dispatcher blocks while paused. The test must
        // see it reach WAITING before stopping it.
        var th = new Thread(new CallbackDispatcher(5, t, latch));
        th.start();
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        var p = t.pipeline;
        // Polls for up to 100 × 20 ms = 2 s for the paused thread to block.
        for (int i = 0; i < 100 && th.getState() != Thread.State.WAITING; i++) Thread.sleep(20);
        assertEquals(Thread.State.WAITING, th.getState());
        t.stop();
        th.join(5000);
        // The LinkedHashSet drops repeats but keeps first-seen order, so repeated 8-byte chunks
        // count once.
        assertEquals(List.of("start", "RECORD truefalsetrue1", 8, "PAUSE truetruetrue0", "release"),
                List.copyOf(new LinkedHashSet<>(log)));
        assertNull(t.pipeline);
        // p was captured while recording because the pipeline field is null after stop. Its
        // AudioRecord must end uninitialized.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, p.audioRecord.getState());
    }

    @Test
    public void kind5ErrorGoesToCallback() {
        var boom = new RuntimeException();
        // Start throws, so the encode consumer is never reached and may be null.
        task(() -> { throw boom; }, null);
        new CallbackDispatcher(5, t, latch).run();
        // Even on failure, the error must reach onError, the encoder must still be released, and
        // the latch must still be counted down so no waiter stays blocked.
        assertEquals(List.of(boom, "release"), log);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void segments() {
        // released, index, kind, writes, pending
        for (int[] c : new int[][] {{1, 0, 4, 0, 0}, {0, -1, 4, 0, 1}, {0, 2, 4, 1, 0}, {0, -1, 3, 0, 1}, {0, 3, 3, 1, 0}}) {
            log.clear();
            var r = new encoding.AudioRecorder(writer());
            r.released = c[0] == 1;
            r.currentIndex = c[1];
            var s = new encoding.AudioRecorder.PendingSegment(ByteBuffer.allocate(4), new MediaCodec.BufferInfo());
            var sem = new Semaphore(0);
            // Kind 4 hands one segment to the recorder. If released, the segment is dropped; with
            // index -1 it is queued; otherwise it is written to that index. For example, row {0,
            // 2, 4, 1, 0} logs "write 2" and leaves nothing pending.
            if (c[2] == 4) new CallbackDispatcher(4, r, s).run();
            else { r.pendingSegments.add(s); new TaskRunner(3, r, sem).run(); assertSame(sem, r.permits); }
            assertEquals(Arrays.toString(c), c[3] == 1 ? List.of("write " + c[1]) : List.of(), log);
            assertEquals(c[4], r.pendingSegments.size());
            // Kind 3 drains pending segments. With index -1 the segment stays queued and no permit
            // is released. With index 3 it is written and one permit is added to the semaphore,
            // which the runner also stores in r.permits.
            if (c[2] == 3) assertEquals(c[3], sem.availablePermits());
        }
    }

    AudioRecorder encoder(AudioRecorder.WriterFactory wf) {
        // Registers an encoder named "enc" with Robolectric. Its codec copies each input buffer to
        // the output unchanged and logs the configure flags; flag 1 is
        // MediaCodec.CONFIGURE_FLAG_ENCODE.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true).build());
        ShadowMediaCodec.addEncoder("enc", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(ByteBuffer i, ByteBuffer o) { o.put(i); }
            public void onConfigured(MediaFormat f, android.view.Surface s, MediaCrypto c, int g) { log.add("flags " + g); }
        }));
        var r = new AudioRecorder("enc", fmt, new AudioRecorder.Config(path), wf, log::add);
        r.start();
        return r;
    }

    @Test
    public void code3RecordsToMpeg4File() throws Exception {
        var r = encoder(p -> { log.add(p); return OutputWriter.mpeg4(p); });
        // Idles the recorder's looper so its setup has run before bytesPerMicrosecond is read.
        shadowOf(r.getLooper()).idle();
        // Two channels at 44100 Hz with two bytes per sample give 2 × 44100 × 2 × 1e-6 = 0.1764
        // bytes per microsecond.
        assertEquals(2 * 44100 * 2 * 1e-6, r.bytesPerMicrosecond, 1e-6);
        byte[] pcm = new byte[100];
        Arrays.fill(pcm, (byte) 7);
        r.encode(pcm);
        // release ends the recorder thread; join bounds the wait at 5 s before the file is read.
        r.release();
        r.join(5000);
        assertEquals(List.of("flags 1", path), log);
        // Because the codec passes data through unchanged, the file must hold exactly the 100
        // input bytes.
        assertArrayEquals(pcm, java.nio.file.Files.readAllBytes(java.nio.file.Path.of(path)));
    }

    @Test
    public void code3FailureCleansUp() throws Exception {
        var e = new java.io.IOException();
        // The writer factory throws. The recorder must then end its thread, hand the IOException
        // to the log consumer and set failed.
        var r = encoder(p -> { throw e; });
        r.join(5000);
        assertFalse(r.isAlive());
        assertEquals(List.of("flags 1", e), log);
        assertTrue(r.failed);
    }

    @Test
    public void eventsReachSinkOrDrop() {
        var sink = new EventChannel.EventSink() {
            public void success(Object o) { log.add(o); }
            public void error(String c, String m, Object d) { log.add(c + m + d); }
        };
        byte[] bytes = {1};
        // A null sink first, then a recording sink. The null round must log nothing, so all three
        // expected entries come from the second round.
        for (var s : Arrays.asList(null, sink)) {
            var h = new EventSinkHolder();
            var er = new ErrorReporter();
            h.eventSink = er.eventSink = s;
            new CallbackDispatcher(6, h, bytes).run();
            new TaskRunner(4, er, new IllegalStateException("bad")).run();
            new DispatchTask(2, er, RecorderCommand.PAUSE).run();
        }
        // The error entry joins code "-1", message "bad" and the exception's toString as details.
        assertEquals(List.of(bytes, "-1badjava.lang.IllegalStateException: bad", RecorderCommand.PAUSE.payload()), log);
    }

    @Test
    public void selector9StoresAudioManager() throws Exception {
        var ctx = RuntimeEnvironment.getApplication();
        var sig = new StartSignal();
        Object[] seen = {null};
        // Cleared first so a value left by another test cannot satisfy the assertion.
        AudioManagerHolder.audioManager = null;
        var th = new Thread(() -> { try { sig.await(); seen[0] = AudioManagerHolder.audioManager; } catch (InterruptedException e) {} });
        th.start();
        // Kind 9 stores the context's AudioManager and releases the signal. The reader thread
        // reads the holder only after await returns, so it must see that instance.
        new DispatchTask(9, ctx, sig).run();
        th.join(5000);
        assertSame(ctx.getSystemService(AudioManager.class), seen[0]);
    }
}
