package app.dispatch2;

import extractor.SeekMapWrapper;
import extractor.SeekableIndex;

/**
 * A seek map wrapper that reports the duration held by the given period.
 */
public final class ForwardingSource extends SeekMapWrapper {

  public final ProgressivePeriod period;

  public ForwardingSource(ProgressivePeriod period, SeekableIndex seekMap) {
    super(seekMap);

    this.period = period;
  }

  /**
   * The duration is read from the period on every call rather than from the wrapped index, so
   * later changes to durationUs show up here.
   */
  @Override
  public final long getDurationUs() {
    return period.durationUs;
  }
}
