// Stand-in for Sentry: records the frame-tracking step.
package io.sentry.android.core;

import android.app.Activity;

public class ActivityFramesTracker {
    public static void b(ActivityFramesTracker tracker, Activity activity) {
        standin.Calls.record("ActivityFramesTracker.b", tracker, activity);
    }
}
