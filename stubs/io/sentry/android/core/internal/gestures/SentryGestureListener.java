// Stand-in for Sentry: records the scope callbacks.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;
import io.sentry.ITransaction;

public class SentryGestureListener {
    public static void d(ITransaction[] holder, IScope scope) {
        standin.Calls.record("SentryGestureListener.d", holder, scope);
    }

    public static void e(SentryGestureListener listener, IScope scope) {
        standin.Calls.record("SentryGestureListener.e", listener, scope);
    }
}
