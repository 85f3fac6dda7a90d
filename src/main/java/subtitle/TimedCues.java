/*
 * Holds cues with a start time and duration in microseconds. endTimeUs is their sum, computed once
 * at construction; for example, 1000000 + 500000 gives 1500000.
 */
package subtitle;

import java.util.List;

public final class TimedCues {
    public final List<SubtitleCue> cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(List<SubtitleCue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs + durationUs;
    }
}
