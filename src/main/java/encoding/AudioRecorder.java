/*
 * Queues encoded segments and writes them to an OutputWriter once the track index is set,
 * returning one semaphore permit per written segment.
 */
package encoding;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.Semaphore;

import output.OutputWriter;

// Encoded segments wait until the writer's track index (currentIndex) is known; each written
// segment returns one permit.
public final class AudioRecorder {
    public final OutputWriter writer;
    public final Collection<PendingSegment> pendingSegments = new ArrayDeque<>();
    public boolean released;
    public int currentIndex = -1;
    public Semaphore permits;

    public AudioRecorder(OutputWriter writer) {
        this.writer = writer;
    }

    /**
     * Writes segments in queue order with the current index, which is passed on unchecked, so run
     * this only after currentIndex has been set. The deque is cleared only after the loop. If
     * write throws, every segment stays queued, including those already written.
     */
    public void processPending() {
        for (PendingSegment segment : pendingSegments) {
            writer.write(currentIndex, segment.data, segment.info);
            // With no semaphore set, segments are still written and no permit is returned.
            if (permits != null) {
                permits.release();
            }
        }
        pendingSegments.clear();
    }

    public static final class PendingSegment {
        public final ByteBuffer data;
        public final MediaCodec.BufferInfo info;

        public PendingSegment(ByteBuffer data, MediaCodec.BufferInfo info) {
            this.data = data;
            this.info = info;
        }
    }
}
