/*
 * Holds one suppression reason, fixed at construction.
 */
package playback;

public final class PlaybackSnapshot {
    public final int suppressionReason;

    public PlaybackSnapshot(int suppressionReason) {
        this.suppressionReason = suppressionReason;
    }
}
