// Stand-in for Sentry: records the strategy step.
package io.sentry.android.replay.screenshot;

public class PixelCopyStrategy {
    public static void d(PixelCopyStrategy strategy) {
        standin.Calls.record("PixelCopyStrategy.d", strategy);
    }
}
