/*
 * Holds one android.media.metrics PlaybackSession, fixed at construction, for itself and
 * subclasses such as MetricsReporter.
 */
package analytics;

import android.media.metrics.PlaybackSession;

public class PlaybackMetricsReporter {
    public final PlaybackSession session;

    public PlaybackMetricsReporter(PlaybackSession session) {
        this.session = session;
    }
}
