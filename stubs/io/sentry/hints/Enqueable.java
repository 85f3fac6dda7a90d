// Stand-in for Sentry: a hint passed through.
package io.sentry.hints;

public interface Enqueable {
}
