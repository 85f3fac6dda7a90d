/*
 * Holds the sink that receives session events, and a listener that refers back to this list.
 */
package playback;

import app.dispatch2.PlayableSource;

public final class SourceList {
    public final EventSink eventSink;

    public SourceList(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    public interface EventSink {
        /**
         * windowIndex is a boxed Integer, so implementations must allow for null before unboxing.
         */
        void onSessionEvent(Integer windowIndex, PlayableSource.PeriodId periodId);
    }

    public static final class ForwardingListener {
        public final SourceList outer;

        public ForwardingListener(SourceList outer) {
            this.outer = outer;
        }
    }
}
