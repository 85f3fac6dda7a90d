/*
 * Drives a network-state manager under Robolectric by faking the active connection, then running
 * dispatch tasks that detect the network type, register a telephony callback, listen for
 * connectivity broadcasts or notify listeners. The tests share one manager whose executor runs
 * work directly on the calling thread, and they read currentState() or the heard list after each
 * step. Context wrappers that hide one system service drive the fallback results 0 and 5.
 */
package mediautil;

import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.DispatchTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkTypeTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * With Runnable::run as the executor, reports are delivered synchronously, so an assertion
     * right after a dispatch already sees the new state.
     */
    final NetworkReceiverManager m = new NetworkReceiverManager(Runnable::run);
    final List<Integer> heard = new ArrayList<>();
    /**
     * Holding the listener in a field keeps it reachable for the whole test. The manager's
     * notifiers hold listeners through a reference that can be cleared, as the code-14 test shows.
     */
    final NetworkReceiverManager.Listener l = heard::add; // strongly held

    /**
     * Installs a NetworkInfo as the shadow ConnectivityManager's active network, setting both the
     * detailed and the coarse state from the single connected flag.
     */
    void net(int type, int subtype, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /**
     * Runs selector 12 on a new receiver with the given context, then returns the state that the
     * run left on the shared manager.
     */
    int detect(Context c) {
        new app.dispatch3.DispatchTask(12, m.new NetworkReceiver(), c).run();
        return m.currentState();
    }

    /**
     * Returns null for the named service and delegates every other lookup, to drive the paths
     * where a service is absent.
     */
    Context without(String service) {
        return new ContextWrapper(ctx) {
            @Override
            public Object getSystemService(String name) {
                return name.equals(service) ? null : super.getSystemService(name);
            }
        };
    }

    @Test
    public void selector12MapsTheActiveNetwork() {
        // The type sets the family and the mobile subtype refines it. Wi-Fi gives 1 when
        // disconnected and 2 when connected; Ethernet gives 7; EDGE gives 3, UMTS 4, and Bluetooth
        // 8.
        int[][] cases = { // type, subtype, connected, expected
                {TYPE_WIFI, 0, 0, 1}, {TYPE_WIFI, 0, 1, 2}, {TYPE_ETHERNET, 0, 1, 7},
                {TYPE_MOBILE, NETWORK_TYPE_EDGE, 1, 3}, {TYPE_MOBILE, NETWORK_TYPE_UMTS, 1, 4},
                {TYPE_BLUETOOTH, 0, 1, 8}};
        for (int[] c : cases) {
            net(c[0], c[1], c[2] == 1);
            assertEquals("case " + c[0] + "/" + c[1] + "/" + c[2], c[3], detect(ctx));
        }
        // With no ConnectivityManager, detection reports 0.
        assertEquals(0, detect(without(Context.CONNECTIVITY_SERVICE)));
    }

    @Test
    public void lteRegistersTelephonyCallbackAndReports5OnlyWhenThatThrows() {
        net(TYPE_MOBILE, NETWORK_TYPE_LTE, true);
        // Seeding 2 shows that an LTE detection with a working TelephonyManager does not report a
        // state itself and leaves it to the registered callback.
        m.report(2);
        ShadowTelephonyManager tm = shadowOf(ctx.getSystemService(TelephonyManager.class));
        assertEquals(2, detect(ctx));
        // The detection registered the manager's own telephony callback class on the shadow.
        assertEquals(NetworkTelephonyCallback.class, tm.getLastTelephonyCallback().getClass());
        // unregistered: a later display change is not heard
        tm.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
                NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        assertEquals(2, m.currentState());
        // while registered the callback reports what it hears (NR override -> 9)
        assertEquals(9, detect(ctx));
        // When the telephony service is missing, no callback can be registered, so 5 is reported
        // straight away.
        assertEquals(5, detect(without(Context.TELEPHONY_SERVICE)));
    }

    @Test
    public void connectivityBroadcastAfterKind23ReachesListener() {
        m.addListener(l);
        // Selector 23 registers the manager for connectivity broadcasts on ctx, so each broadcast
        // after this triggers a detection that reaches the listener.
        new CallbackDispatcher(23, m, ctx).run();
        net(TYPE_WIFI, 0, true);
        ctx.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
        // Idling delivers the first broadcast while Wi-Fi is still active, which gives 2 before
        // Ethernet's 7.
        shadowOf(Looper.getMainLooper()).idle();
        net(TYPE_ETHERNET, 0, true);
        ctx.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 7), heard);
    }

    @Test
    public void code14SkipsClearedListener() {
        // 4 is the current state that each notifier passes to its listener when run.
        m.report(4);
        NetworkReceiverManager.Notifier live = new NetworkReceiverManager.Notifier(m, l);
        NetworkReceiverManager.Notifier gone = new NetworkReceiverManager.Notifier(m, s -> heard.add(-s));
        // Clearing the reference stands for a listener that has been collected; code 14 must skip
        // it without failing.
        gone.listenerRef.clear();
        new DispatchTask(gone, 14).run();
        new DispatchTask(live, 14).run();
        // Only the live listener heard 4. Any call on the cleared one would have added -4.
        assertEquals(List.of(4), heard);
    }
}
