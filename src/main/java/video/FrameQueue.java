/*
 * Holds a single public mutable counter named for pending frames.
 */
package video;

public final class FrameQueue {
    public int pendingFrames;
}
