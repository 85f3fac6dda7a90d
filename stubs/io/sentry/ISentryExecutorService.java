// Stand-in for Sentry: the executor service passed through.
package io.sentry;

public interface ISentryExecutorService {
}
