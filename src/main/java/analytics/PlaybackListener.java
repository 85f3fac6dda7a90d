/*
 * Listener told of each TrackConfig through onTrackConfig; EventStamp is an empty class.
 */
package analytics;

import playback.TrackConfig;

public interface PlaybackListener {
    void onTrackConfig(TrackConfig config);

    final class EventStamp {
    }
}
