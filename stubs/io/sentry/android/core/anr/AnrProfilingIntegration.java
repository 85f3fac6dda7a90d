// Stand-in for Sentry: records the profiling steps.
package io.sentry.android.core.anr;

public class AnrProfilingIntegration {
    public static void a(AnrProfilingIntegration integration) {
        standin.Calls.record("AnrProfilingIntegration.a", integration);
    }

    public static void c(AnrProfilingIntegration integration, AnrProfileManager manager) {
        standin.Calls.record("AnrProfilingIntegration.c", integration, manager);
    }
}
