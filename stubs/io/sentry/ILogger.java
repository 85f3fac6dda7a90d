// Stand-in for Sentry: the logger passed through.
package io.sentry;

public interface ILogger {
}
