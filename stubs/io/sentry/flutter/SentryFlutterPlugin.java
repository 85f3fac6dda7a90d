// Stand-in for Sentry: records the companion step.
package io.sentry.flutter;

import io.sentry.IScope;

public class SentryFlutterPlugin {
    public static final class Companion {
        public static void b(String value, IScope scope) {
            standin.Calls.record("SentryFlutterPlugin.Companion.b", value, scope);
        }
    }
}
