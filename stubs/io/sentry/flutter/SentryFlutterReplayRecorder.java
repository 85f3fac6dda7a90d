// Stand-in for Sentry: records the recorder steps.
package io.sentry.flutter;

import io.sentry.IScope;
import kotlin.jvm.internal.v_2;

public class SentryFlutterReplayRecorder {
    public static void a(v_2 ref, IScope scope) {
        standin.Calls.record("SentryFlutterReplayRecorder.a", ref, scope);
    }

    public static void c(SentryFlutterReplayRecorder recorder) {
        standin.Calls.record("SentryFlutterReplayRecorder.c", recorder);
    }

    public static void d(SentryFlutterReplayRecorder recorder) {
        standin.Calls.record("SentryFlutterReplayRecorder.d", recorder);
    }

    public static void e(SentryFlutterReplayRecorder recorder) {
        standin.Calls.record("SentryFlutterReplayRecorder.e", recorder);
    }
}
