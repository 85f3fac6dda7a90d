/*
 * Subclass of PlaybackMetricsReporter that only passes its playback session to the superclass
 * constructor.
 */
package analytics;

import android.media.metrics.PlaybackSession;

public class MetricsReporter extends PlaybackMetricsReporter {
    public MetricsReporter(PlaybackSession session) {
        super(session);
    }
}
