// Stand-in for Sentry: records the native scope updates.
package io.sentry.android.ndk;

import io.sentry.Breadcrumb;
import io.sentry.SpanContext;
import io.sentry.protocol.User;

public class NdkScopeObserver {
    public static void a(NdkScopeObserver observer) {
        standin.Calls.record("NdkScopeObserver.a", observer);
    }

    public static void b(NdkScopeObserver observer, User user) {
        standin.Calls.record("NdkScopeObserver.b", observer, user);
    }

    public static void d(NdkScopeObserver observer, String value) {
        standin.Calls.record("NdkScopeObserver.d", observer, value);
    }

    public static void e(NdkScopeObserver observer, Breadcrumb breadcrumb) {
        standin.Calls.record("NdkScopeObserver.e", observer, breadcrumb);
    }

    public static void f(NdkScopeObserver observer, SpanContext spanContext) {
        standin.Calls.record("NdkScopeObserver.f", observer, spanContext);
    }

    public static void g(NdkScopeObserver observer, String value) {
        standin.Calls.record("NdkScopeObserver.g", observer, value);
    }

    public static void h(NdkScopeObserver observer, byte[] data, String key) {
        standin.Calls.record("NdkScopeObserver.h", observer, data, key);
    }
}
