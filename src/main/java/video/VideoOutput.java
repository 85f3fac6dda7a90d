/*
 * Holds one listener for video size changes, whose two overloads take different size types and
 * both default to doing nothing; the nested callback only keeps a reference to its output.
 */
package video;

import media.VideoSize;
import player.VideoDimensions;

public final class VideoOutput {
    public final Listener listener;

    public VideoOutput(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        default void onVideoSizeChanged(VideoSize size) {}

        /**
         * Separate overload for the player's dimension type; an implementer overrides whichever
         * one its caller invokes.
         */
        default void onVideoSizeChanged(VideoDimensions size) {}
    }

    public static final class Callback {
        public final VideoOutput outer;

        public Callback(VideoOutput outer) {
            this.outer = outer;
        }
    }
}
