// Stand-in for Sentry: records the batch step.
package io.sentry.metrics;

public class MetricsBatchProcessor {
    public static void a(MetricsBatchProcessor processor) {
        standin.Calls.record("MetricsBatchProcessor.a", processor);
    }
}
