/*
 * Static wrapper over Log.e; the private constructor blocks instances.
 */
package mediautil;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {}

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
