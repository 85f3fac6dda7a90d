// Stand-in for Sentry: records the strategy steps.
package io.sentry.android.replay.capture;

import io.sentry.IScope;
import java.io.File;

public class BufferCaptureStrategy {
    public static void b(File file, BufferCaptureStrategy strategy) {
        standin.Calls.record("BufferCaptureStrategy.b", file, strategy);
    }

    public static void c(BufferCaptureStrategy strategy, IScope scope) {
        standin.Calls.record("BufferCaptureStrategy.c", strategy, scope);
    }
}
