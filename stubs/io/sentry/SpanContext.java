// Stand-in for Sentry: a span context passed through.
package io.sentry;

public class SpanContext {
}
