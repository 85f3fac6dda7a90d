// Stand-in for Sentry: records the batch step.
package io.sentry.logger;

public class LoggerBatchProcessor {
    public static void a(LoggerBatchProcessor processor) {
        standin.Calls.record("LoggerBatchProcessor.a", processor);
    }
}
