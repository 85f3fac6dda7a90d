/*
 * A HandlerWrapper whose looper() returns the same Looper as getLooper().
 */
package mediautil;

import android.os.Looper;

public final class WorkerThread extends HandlerWrapper {
    public WorkerThread(Looper looper) {
        super(looper);
    }

    public Looper looper() {
        return getLooper();
    }
}
