/*
 * Observer told of playback failures as a PlaybackError; EventInfo is an empty class.
 */
package analytics;

import media.PlaybackError;

public interface PlaybackObserver {
    void onPlayerError(PlaybackError error);

    final class EventInfo {
    }
}
