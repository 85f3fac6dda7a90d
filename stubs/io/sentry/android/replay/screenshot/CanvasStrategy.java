// Stand-in for Sentry: records the strategy steps.
package io.sentry.android.replay.screenshot;

public class CanvasStrategy {
    public static void a(CanvasStrategy strategy) {
        standin.Calls.record("CanvasStrategy.a", strategy);
    }

    public static void c(CanvasStrategy strategy) {
        standin.Calls.record("CanvasStrategy.c", strategy);
    }
}
