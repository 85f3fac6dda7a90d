// Stand-in for Sentry: records the lifecycle-observer step.
package io.sentry.android.core;

public class AppState {
    public static void c(AppState state, LifecycleObserver observer) {
        standin.Calls.record("AppState.c", state, observer);
    }

    public static class LifecycleObserver {
    }
}
