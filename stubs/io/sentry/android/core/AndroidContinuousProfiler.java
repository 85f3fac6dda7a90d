// Stand-in for Sentry: records the deferred profiler step.
package io.sentry.android.core;

import io.sentry.IScopes;
import io.sentry.SentryOptions;

public class AndroidContinuousProfiler {
    public static void b(AndroidContinuousProfiler profiler, SentryOptions options, IScopes scopes) {
        standin.Calls.record("AndroidContinuousProfiler.b", profiler, options, scopes);
    }
}
