// Stand-in for Sentry: records the wrapped runnable with its scopes.
package io.sentry;

public class SentryWrapper {
    public static void a(IScopes scopes, Runnable runnable) {
        standin.Calls.record("SentryWrapper.a", scopes, runnable);
    }
}
