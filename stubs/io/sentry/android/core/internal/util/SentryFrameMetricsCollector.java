// Stand-in for Sentry: records the collector steps.
package io.sentry.android.core.internal.util;

import android.view.Window;
import io.sentry.ILogger;

public class SentryFrameMetricsCollector {
    public static void c(SentryFrameMetricsCollector collector, Window window) {
        standin.Calls.record("SentryFrameMetricsCollector.c", collector, window);
    }

    public static void d(SentryFrameMetricsCollector collector, Window window) {
        standin.Calls.record("SentryFrameMetricsCollector.d", collector, window);
    }

    public static void e(SentryFrameMetricsCollector collector, ILogger logger) {
        standin.Calls.record("SentryFrameMetricsCollector.e", collector, logger);
    }
}
