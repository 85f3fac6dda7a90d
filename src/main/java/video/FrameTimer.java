/*
 * Records the frame time of the latest vsync the Choreographer delivers; the field is volatile so
 * a thread other than the one receiving callbacks reads the newest value.
 */
package video;

import android.view.Choreographer;

public final class FrameTimer {
    public static final class VsyncListener implements Choreographer.VsyncCallback {
        public final Choreographer choreographer;
        public volatile long frameTimeNanos;

        public VsyncListener(Choreographer choreographer) {
            this.choreographer = choreographer;
        }

        @Override
        public void onVsync(Choreographer.FrameData data) {
            frameTimeNanos = data.getFrameTimeNanos();
        }
    }
}
