/*
 * Holds one sink with end and state-change callbacks, plus a nested listener whose only state is a
 * reference to the controller it was built with.
 */
package video;

public final class FrameController {
    public final FrameSink frameSink;

    public FrameController(FrameSink frameSink) {
        this.frameSink = frameSink;
    }

    public interface FrameSink {
        void onEnded();

        void onStateChanged();
    }

    public static final class StateListener {
        public final FrameController this$0;

        public StateListener(FrameController controller) {
            this$0 = controller;
        }
    }
}
