// Stand-in for Sentry: records the companion step.
package io.sentry.android.replay;

public class RootViewsSpy {
    public static final class Companion {
        public static void a(RootViewsSpy spy) {
            standin.Calls.record("RootViewsSpy.Companion.a", spy);
        }
    }
}
