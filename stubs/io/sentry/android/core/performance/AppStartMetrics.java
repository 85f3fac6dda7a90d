// Stand-in for Sentry: records the metrics steps.
package io.sentry.android.core.performance;

public class AppStartMetrics {
    public static void a(AppStartMetrics metrics) {
        standin.Calls.record("AppStartMetrics.a", metrics);
    }

    public static void b(AppStartMetrics metrics) {
        standin.Calls.record("AppStartMetrics.b", metrics);
    }
}
