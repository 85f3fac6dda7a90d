// Stand-in for Sentry: records the screenshot step.
package io.sentry.android.core;

import android.app.Activity;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class ScreenshotEventProcessor {
    public static void b(ScreenshotEventProcessor processor, AtomicReference ref, Activity activity, CountDownLatch latch) {
        standin.Calls.record("ScreenshotEventProcessor.b", processor, ref, activity, latch);
    }
}
