/*
 * Turns telephony display-info changes into network-type reports on the manager.
 */
package mediautil;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTelephonyCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkReceiverManager manager;

    public NetworkTelephonyCallback(NetworkReceiverManager manager) {
        this.manager = manager;
    }

    // An NR override on an LTE network reports NR (9), otherwise LTE (5).
    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        // Only the NR_NSA and NR_ADVANCED overrides count as NR; every other override, including
        // none, reports 5. Because report drops repeats, a switch from NR_NSA to NR_ADVANCED
        // reports 9 again and notifies no one.
        boolean nr = type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        manager.report(nr ? 9 : 5);
    }
}
