/*
 * Listener for video size, enable, disable and codec-error events whose methods all default to
 * doing nothing; the nested holder keeps one listener reference.
 */
package video;

import media.VideoSize;
import player.MediaEvent;

public interface VideoListener {
    default void onVideoSizeChanged(VideoSize videoSize) {}

    default void onVideoDisabled(MediaEvent event) {}

    default void onVideoCodecError(Exception error) {}

    default void onVideoEnabled(MediaEvent event) {}

    final class ListenerHolder {
        public final VideoListener listener;

        public ListenerHolder(VideoListener listener) {
            this.listener = listener;
        }
    }
}
