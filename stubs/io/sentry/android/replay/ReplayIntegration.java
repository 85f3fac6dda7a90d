// Stand-in for Sentry: records the replay step.
package io.sentry.android.replay;

public class ReplayIntegration {
    public static void c(ReplayIntegration integration) {
        standin.Calls.record("ReplayIntegration.c", integration);
    }
}
