// Stand-in for Sentry: records the deferred send step.
package io.sentry;

public class SendCachedEnvelopeFireAndForgetIntegration {
    public static void a(SendCachedEnvelopeFireAndForgetIntegration integration, SentryOptions options, IScopes scopes) {
        standin.Calls.record("SendCachedEnvelopeFireAndForgetIntegration.a", integration, options, scopes);
    }
}
