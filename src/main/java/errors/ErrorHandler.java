/*
 * Logs a failed background task at error level and does not rethrow it.
 */
package errors;

import android.util.Log;

public final class ErrorHandler {
    public static final String TAG = "ErrorHandler";

    public static void handle(Exception e) {
        Log.e(TAG, "Background task failed", e);
    }
}
