// Stand-in for Sentry: records the scope step.
package io.sentry.android.replay.capture;

import io.sentry.IScope;

public class SessionCaptureStrategy {
    public static void d(SessionCaptureStrategy strategy, IScope scope) {
        standin.Calls.record("SessionCaptureStrategy.d", strategy, scope);
    }
}
