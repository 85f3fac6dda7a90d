// Stand-in for Sentry: SDK options passed through.
package io.sentry;

public class SentryOptions {
}
