// Stand-in for Sentry: records the deferred executor step.
package io.sentry;

public class Scopes {
    public static void b(Scopes scopes, ISentryExecutorService executorService) {
        standin.Calls.record("Scopes.b", scopes, executorService);
    }
}
