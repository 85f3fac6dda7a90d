/*
 * Declares a nested listener whose three callbacks all default to no-ops, so an implementer
 * overrides only the ones it needs.
 */
package player;

import java.util.List;

public interface PlayerApi {
    interface Listener {
        default void onMediaMetadataChanged(MediaInfo mediaMetadata) {}

        default void onPlaybackSuppressionReasonChanged(int reason) {}

        default void onCues(List<?> cues) {}
    }
}
