/*
 * Holds a partial wake lock, which keeps the CPU running while the screen may turn off.
 */
package mediautil;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockManager {
    public final WakeLockHolder lockHolder;

    public WakeLockManager(Context context) {
        // Takes the application context, so the holder keeps no reference to the caller's own
        // context.
        lockHolder = new WakeLockHolder(context.getApplicationContext());
    }

    public static final class WakeLockHolder {
        public PowerManager.WakeLock wakeLock;
        private final Context context;

        WakeLockHolder(Context context) {
            this.context = context;
        }

        // The lock is created on first use; without a power service nothing is held.
        public synchronized void acquire() {
            // Synchronized, so two threads can't each create a lock on first use.
            if (wakeLock == null) {
                PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (manager == null) {
                    // Returns holding nothing; wakeLock stays null, so the next call tries again.
                    return;
                }
                wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                // Not reference-counted, so repeated acquire calls hold one lock, and a single
                // release frees it.
                wakeLock.setReferenceCounted(false);
            }
            // Acquired with no timeout, so it stays held until something releases it.
            wakeLock.acquire();
        }
    }
}
