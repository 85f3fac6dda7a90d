/*
 * Looks up private Activity fields and ActivityThread methods by reflection once, at class load,
 * leaving each null if it cannot be found. LifecycleCheck uses them: after TokenCheck hands it a
 * token, the first pause of the watched activity reads its ActivityThread and calls a stop method
 * on it. The fields and stop methods are looked up only below API 28, and the relaunch method only
 * on API 26 and 27.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection handles for recreating an activity through its ActivityThread; null when absent. */
public final class ActivityRecreation {
    private ActivityRecreation() {}

    // From API 28 a plain recreate is used, so the handles are looked up only below it.
    private static final boolean LEGACY = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;

    /**
     * Handler bound to the main looper, for posting work such as TokenCheck or UnregisterCallbacks
     * to the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each lookup is tried only when LEGACY holds, so on API 28 and up these four stay null.
     */
    public static Field tokenField = LEGACY ? field("mToken") : null;
    public static Field threadField = LEGACY ? field("mMainThread") : null;
    /**
     * The three-argument stop is preferred; onActivityPaused falls back to the two-argument one
     * when it was not found.
     */
    public static Method stopMethod = LEGACY ? method("performStopActivity", 3) : null;
    public static Method legacyStopMethod = LEGACY ? method("performStopActivity", 2) : null;
    /**
     * Looked up only on API 26 and 27, by name and a count of nine parameters.
     */
    public static Method relaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 ? method("requestRelaunchActivity", 9) : null;

    /**
     * Returns null on any failure, including a missing field or a refused setAccessible.
     */
    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Takes the first declared method matching both name and parameter count; returns null if none
     * matches or ActivityThread cannot be loaded.
     */
    private static Method method(String name, int parameterCount) {
        try {
            for (Method method : Class.forName("android.app.ActivityThread").getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (Throwable t) {
            // no such class on this platform
        }
        return null;
    }

    /** Watches the activity being relaunched and stops it when it pauses, so it saves its state. */
    public static final class LifecycleCheck implements Application.ActivityLifecycleCallbacks {
        /**
         * The watched activity; cleared on destroy so a late TokenCheck no longer sets the token.
         */
        public Activity activity;
        public Object token;
        public boolean stopped;

        public LifecycleCheck(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity a) {
            // Acts only for the watched activity, only once a token has arrived, and only once in
            // total.
            if (a != activity || token == null || stopped) return;
            stopped = true;
            try {
                // If threadField or both stop methods are null, the resulting exception is caught
                // and the stop is skipped.
                Object thread = threadField.get(a);
                if (stopMethod != null) {
                    // Passes the activity token, false and a reason string, matching the
                    // three-parameter form.
                    stopMethod.invoke(thread, token, false, "recreate");
                } else {
                    legacyStopMethod.invoke(thread, token, false);
                }
            } catch (Throwable t) {
                // the relaunch goes on without the early stop
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Dropping the reference stops TokenCheck from handing over a token afterwards.
            if (a == activity) activity = null;
        }

        /**
         * The remaining lifecycle events need no action.
         */
        @Override
        public void onActivityCreated(Activity a, Bundle state) {}

        @Override
        public void onActivityStarted(Activity a) {}

        @Override
        public void onActivityResumed(Activity a) {}

        @Override
        public void onActivityStopped(Activity a) {}

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {}
    }
}
