/*
 * Holds the shared state of a single recording run: atomic recording and paused flags, a semaphore
 * starting with no permits, and volatile slots for the current pipeline and pause callback that
 * other threads can read. shouldContinue reports the recording flag. stop clears that flag and
 * adds one permit. release clears both flags before freeing whichever pipeline and encoder it is
 * given. The encoder and its output format come from the EncoderFactory, and the format is what
 * RecordingPipeline's constructor reads.
 */
package recording;

import android.media.MediaFormat;
import android.util.Pair;

import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import encoding.Encoder;
import recorder.RecorderCommand;
import recorder.RecordingPipeline;

// One recording run; its loop is CallbackDispatcher kind 5.
public final class RecordingTask {
    public final Config config;
    public final Callback callback;
    public final AtomicBoolean recording = new AtomicBoolean();
    public final AtomicBoolean paused = new AtomicBoolean();
    /**
     * Starts at zero, so an acquire blocks until stop or some other release adds a permit; each
     * stop adds exactly one.
     */
    public final Semaphore resumeSignal = new Semaphore(0);
    public volatile RecordingPipeline pipeline;
    public volatile Object pauseCallback;
    private final EncoderFactory encoderFactory;

    public RecordingTask(Config config, EncoderFactory encoderFactory, Callback callback) {
        this.config = config;
        this.encoderFactory = encoderFactory;
        this.callback = callback;
    }

    public EncoderFactory encoderFactory() {
        return encoderFactory;
    }

    public boolean shouldContinue() {
        return recording.get();
    }

    // Ends the loop, waking it if it waits while paused.
    public void stop() {
        // The flag is cleared before the permit is released, so a woken waiter already sees
        // recording as false.
        recording.set(false);
        resumeSignal.release();
    }

    /**
     * Works on the pipeline and encoder passed in, not on the volatile pipeline field; either
     * argument may be null and is then skipped. The flags are cleared first, so shouldContinue is
     * already false if a release call throws.
     */
    public void release(RecordingPipeline pipeline, Encoder encoder) {
        recording.set(false);
        paused.set(false);
        if (pipeline != null) {
            pipeline.release();
        }
        if (encoder != null) {
            encoder.release();
        }
    }

    public static final class Config {
        public final int audioSource;

        public Config(int audioSource) {
            this.audioSource = audioSource;
        }
    }

    public interface EncoderFactory {
        /**
         * Returns the encoder paired with its MediaFormat; RecordingPipeline takes the sample rate
         * and channel count from that format.
         */
        Pair<Encoder, MediaFormat> create(Config config, RecordingTask task) throws IOException;
    }

    public interface StateListener {
        void onStateChanged(RecorderCommand command);
    }

    /**
     * Subclasses supply onError; the StateListener given to the constructor receives
     * RecorderCommand values such as RECORD and PAUSE.
     */
    public abstract static class Callback {
        public final StateListener stateListener;

        protected Callback(StateListener stateListener) {
            this.stateListener = stateListener;
        }

        public abstract void onError(Exception e);
    }
}
