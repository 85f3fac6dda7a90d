/*
 * Passes every period and window lookup to the wrapped timeline and sets isPlaceholder on the
 * result, so indices and values are unchanged.
 */
package app.dispatch2;

import mediacommon.MediaTimeline;

/** Timeline wrapper which flags the media item as placeholder in the period and window. */
public final class FlaggedTimeline extends WrappingTimeline {

  public FlaggedTimeline(MediaTimeline timeline) {
    super(timeline);
  }

  @Override
  public final MediaTimeline.Period getPeriod(int periodIndex, MediaTimeline.Period period, boolean setIds) {
    // The caller's period is filled by the wrapped timeline first, then flagged and returned.
    super.getPeriod(periodIndex, period, setIds);
    period.isPlaceholder = true;
    return period;
  }

  @Override
  public final MediaTimeline.Window getWindow(int windowIndex, MediaTimeline.Window window, long defaultPositionProjectionUs) {
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    window.isPlaceholder = true;
    return window;
  }
}
