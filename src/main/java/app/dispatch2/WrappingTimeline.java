/*
 * Base timeline whose period and window lookups go unchanged to a MediaTimeline fixed at
 * construction. Subclasses inherit both lookups and may override either, and can reach the wrapped
 * timeline through the public field.
 */
package app.dispatch2;

import mediacommon.MediaTimeline;

// Forwards period and window queries to the wrapped timeline.
public abstract class WrappingTimeline extends MediaTimeline {
    public final MediaTimeline timeline;

    public WrappingTimeline(MediaTimeline timeline) {
        this.timeline = timeline;
    }

    /**
     * The caller's Period object and setIds flag pass straight through, so the result is whatever
     * the wrapped timeline fills in.
     */
    @Override
    public MediaTimeline.Period getPeriod(int periodIndex, MediaTimeline.Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public MediaTimeline.Window getWindow(int windowIndex, MediaTimeline.Window window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }
}
