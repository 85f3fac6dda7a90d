// Stand-in for Sentry: records the deferred shutdown-hook step.
package io.sentry;

public class ShutdownHookIntegration {
    public static void a(ShutdownHookIntegration integration, SentryOptions options) {
        standin.Calls.record("ShutdownHookIntegration.a", integration, options);
    }
}
