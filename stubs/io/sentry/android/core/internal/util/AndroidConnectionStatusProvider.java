// Stand-in for Sentry: records the provider steps.
package io.sentry.android.core.internal.util;

public class AndroidConnectionStatusProvider {
    public static void a(AndroidConnectionStatusProvider provider) {
        standin.Calls.record("AndroidConnectionStatusProvider.a", provider);
    }

    public static void c(AndroidConnectionStatusProvider provider) {
        standin.Calls.record("AndroidConnectionStatusProvider.c", provider);
    }

    public static void e(AndroidConnectionStatusProvider provider) {
        standin.Calls.record("AndroidConnectionStatusProvider.e", provider);
    }
}
