/*
 * Holds a high-performance Wi-Fi lock, created on first acquire.
 */
package mediautil;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiLockManager {
    public final WifiLockHolder lockHolder;

    public WifiLockManager(Context context) {
        // Uses the application context, so the caller's own context isn't kept.
        lockHolder = new WifiLockHolder(context.getApplicationContext());
    }

    public static final class WifiLockHolder {
        public WifiManager.WifiLock wifiLock;
        private final Context context;

        WifiLockHolder(Context context) {
            this.context = context;
        }

        public synchronized void acquire() {
            if (wifiLock == null) {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (manager == null) {
                    // With no Wi-Fi service, nothing is held and wifiLock stays null, so a later
                    // call retries.
                    return;
                }
                wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager");
                // Without reference counting, one release undoes any number of acquire calls.
                wifiLock.setReferenceCounted(false);
            }
            // No timeout; the lock stays held until it is released elsewhere.
            wifiLock.acquire();
        }
    }
}
