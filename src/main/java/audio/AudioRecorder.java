/*
 * start creates the handler on this thread's looper and posts the setup task. encode and release
 * post their work to that handler rather than touching the queues on the caller's thread. feed
 * pairs queued PCM chunks with free codec input buffers. CodecCallback collects freed buffers and
 * writes encoded output to the writer's track once the output format is known. On end of stream or
 * error it runs cleanUp, which releases codec and writer and quits the thread.
 */
package audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

import app.dispatch2.CallbackTask;
import encoding.Encoder;
import output.OutputWriter;

// A MediaCodec encoder run asynchronously on its own thread: PCM chunks go in, encoded samples
// go to the writer. All codec work happens on this thread.
public final class AudioRecorder extends HandlerThread implements Encoder {
    public final String codecName;
    public final MediaFormat format;
    public final Config config;
    public final WriterFactory writerFactory;
    public final Listener listener;
    /**
     * Divisor that turns bytes queued into microseconds; stereo 16-bit PCM at 44.1 kHz, for
     * example, is 0.1764 bytes per microsecond.
     */
    public float bytesPerMicrosecond;
    /**
     * Null before setup and after cleanUp; feed stops while it is null, and every callback from a
     * codec other than this one is ignored.
     */
    public MediaCodec codec;
    public OutputWriter writer;
    /**
     * Set when the current codec reports an error, just before cleanUp runs.
     */
    public boolean failed;
    /**
     * Created in start; calling encode or release before start finds it null.
     */
    private Handler handler;
    /**
     * PCM chunks waiting for a free buffer, oldest first; when a chunk is split, its remainder
     * goes back to the front.
     */
    private final ArrayDeque<byte[]> input = new ArrayDeque<>();
    /**
     * Input buffer indices the codec has handed over that feed has not filled yet.
     */
    private final ArrayDeque<Integer> freeBuffers = new ArrayDeque<>();
    /**
     * Running total of PCM bytes given to the codec; each buffer's timestamp comes from it.
     */
    private long bytesQueued;
    /**
     * Writer track index, -1 until the output format arrives; output produced before that is
     * dropped.
     */
    private int track = -1;
    /**
     * Set by release so feed sends an empty end-of-stream buffer after all queued input; cleared
     * once that buffer is sent.
     */
    private boolean ending;

    public AudioRecorder(String codecName, MediaFormat format, Config config, WriterFactory writerFactory, Listener listener) {
        super("AudioRecorder");
        this.codecName = codecName;
        this.format = format;
        this.config = config;
        this.writerFactory = writerFactory;
        this.listener = listener;
    }

    // Starts the thread, then sets up codec and writer on it (CallbackTask code 3).
    @Override
    public void start() {
        // The looper exists only after super.start, so the handler is created after it, and the
        // setup task runs on this thread.
        super.start();
        handler = new Handler(getLooper());
        handler.post(new CallbackTask(this, 3));
    }

    @Override
    public void encode(byte[] data) {
        // The array itself is queued, not copied. Feeding is tried at once in case a buffer is
        // already free.
        handler.post(() -> {
            input.add(data);
            feed();
        });
    }

    // Queues the end of stream; codec and writer close once the last sample is written.
    @Override
    public void release() {
        // Marks the end and feeds, so end of stream is queued after any input still waiting.
        handler.post(() -> {
            ending = true;
            feed();
        });
    }

    /**
     * Stops and releases the codec, closes the writer and quits the looper. Nulling codec makes
     * later callbacks from it ignored, and a second call only quits again.
     */
    public void cleanUp() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                // a codec in the error state can only be released
            }
            codec.release();
            codec = null;
        }
        if (writer != null) {
            writer.close();
            writer = null;
        }
        // Messages already due still run, and any posted afterwards are dropped by the looper.
        quitSafely();
    }

    private void feed() {
        // Runs while a buffer is free and there is either input or a pending end of stream; with
        // ending set and no input left, it reaches the end-of-stream branch.
        while (codec != null && !freeBuffers.isEmpty() && (ending || !input.isEmpty())) {
            int index = freeBuffers.poll();
            // The timestamp counts only bytes queued before this buffer: 17,640 bytes at 0.1764
            // bytes per microsecond gives 100,000 microseconds.
            long timeUs = (long) (bytesQueued / bytesPerMicrosecond);
            byte[] data = input.poll();
            // An empty queue here means ending is set, so an empty buffer flagged end of stream
            // goes out and feeding stops.
            if (data == null) {
                ending = false;
                codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return;
            }
            ByteBuffer buffer = codec.getInputBuffer(index);
            // A chunk larger than the buffer's room is split. For example, 10,000 bytes into 8,192
            // free puts 8,192 now and returns the last 1,808 to the head of the queue, keeping the
            // order.
            int size = Math.min(data.length, buffer.remaining());
            buffer.put(data, 0, size);
            if (size < data.length) {
                input.addFirst(Arrays.copyOfRange(data, size, data.length));
            }
            codec.queueInputBuffer(index, 0, size, timeUs, 0);
            bytesQueued += size;
        }
    }

    // Events still queued from a codec that setup released (never stored) are ignored.
    public final class CodecCallback extends MediaCodec.Callback {
        @Override
        public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
            if (mediaCodec != codec) {
                return;
            }
            freeBuffers.add(index);
            feed();
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
            if (mediaCodec != codec) {
                return;
            }
            // Only encoded data is written: empty buffers, codec config data and anything before
            // the track exists are dropped.
            if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                writer.write(track, mediaCodec.getOutputBuffer(index), info);
            }
            // Each output buffer goes back to the codec whether or not it was written, so the
            // codec keeps having buffers to fill.
            mediaCodec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // Posted rather than called directly, so cleanUp runs after this callback has
                // returned.
                handler.post(AudioRecorder.this::cleanUp);
            }
        }

        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            if (mediaCodec != codec) {
                return;
            }
            // The listener is told after cleanUp, so codec and writer are already released when it
            // runs.
            failed = true;
            cleanUp();
            listener.onError(e);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat outputFormat) {
            if (mediaCodec != codec) {
                return;
            }
            // The track is added from the codec's actual output format, and samples are written to
            // it from then on.
            track = writer.addTrack(outputFormat);
        }
    }

    /**
     * Immutable holder for the output path.
     */
    public static final class Config {
        public final String outputPath;

        public Config(String outputPath) {
            this.outputPath = outputPath;
        }
    }

    /**
     * Opens a writer for a path; an IOException means it could not be created.
     */
    public interface WriterFactory {
        OutputWriter create(String outputPath) throws IOException;
    }

    /**
     * Receives the codec error after the recorder has already cleaned up.
     */
    public interface Listener {
        void onError(Exception e);
    }
}
