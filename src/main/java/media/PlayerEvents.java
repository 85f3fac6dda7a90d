/*
 * Player callbacks. Each of the six Listener methods defaults to a no-op, so implementers override
 * only the events they need.
 */
package media;

import text.TextCueGroup;

public interface PlayerEvents {
    interface Listener {
        default void onAudioAttributesChanged(AudioSettings settings) {}

        default void onCues(TextCueGroup cues) {}

        default void onVideoSizeChanged(VideoSize size) {}

        default void onTrackSelectionParametersChanged(TrackSelectionSettings settings) {}

        default void onMetadata(TimedMetadata metadata) {}

        default void onAudioSessionIdChanged(int audioSessionId) {}
    }
}
