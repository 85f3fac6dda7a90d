/*
 * A Handler bound to the given Looper, so its messages run on that looper's thread.
 */
package mediautil;

import android.os.Handler;
import android.os.Looper;

public class HandlerWrapper extends Handler {
    public HandlerWrapper(Looper looper) {
        super(looper);
    }
}
