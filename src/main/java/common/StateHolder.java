/*
 * Holds a mutable value and a pending count, and posts tasks to a Handler's looper. update boxes
 * an int into the value, replacing whatever object it held before.
 */
package common;

import android.os.Handler;

public final class StateHolder {
    public final Handler looperOwner;
    public int pendingCount;
    public Object value;

    public StateHolder(Handler looperOwner, Object value) {
        this.looperOwner = looperOwner;
        this.value = value;
    }

    public void enqueue(Runnable task) {
        looperOwner.post(task);
    }

    public void update(int value) {
        this.value = value;
    }
}
