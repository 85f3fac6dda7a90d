/*
 * Tracks the last reported network type and fans changes out to weakly held listeners through an
 * executor. report compares and stores the type under the manager's lock. It then walks the
 * notifiers outside the lock, drops those whose listener was collected and queues a DispatchTask
 * for each of the rest. The broadcast receivers don't touch state themselves; each broadcast is
 * handed to the same executor as a dispatch3 DispatchTask.
 */
package mediautil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.dispatch2.DispatchTask;

// Network type codes as listed at dispatch3 DispatchTask selector 12 (0 = unknown).
public final class NetworkReceiverManager {
    public final Executor executor;
    /**
     * Copy-on-write, so report can remove dead notifiers while iterating: the loop runs over a
     * snapshot.
     */
    private final CopyOnWriteArrayList<Notifier> notifiers = new CopyOnWriteArrayList<>();
    /**
     * Written only inside report's synchronized block and read through the synchronized
     * currentState, so readers see the latest value.
     */
    private int state;

    public NetworkReceiverManager(Executor executor) {
        this.executor = executor;
    }

    /**
     * The listener is held only weakly. The caller must keep a strong reference, or a later report
     * removes it. Adding the same listener twice creates two notifiers.
     */
    public void addListener(Listener listener) {
        notifiers.add(new Notifier(this, listener));
    }

    public synchronized int currentState() {
        return state;
    }

    public void report(int networkType) {
        synchronized (this) {
            // Repeats are dropped, so listeners hear only changes. Reporting 5 twice in a row
            // queues tasks once.
            if (state == networkType) {
                return;
            }
            state = networkType;
        }
        // Runs outside the lock, so executor.execute and any listener work never hold the
        // manager's monitor.
        for (Notifier notifier : notifiers) {
            if (notifier.listenerRef.get() == null) {
                notifiers.remove(notifier);
            } else {
                executor.execute(new DispatchTask(notifier, 14));
            }
        }
    }

    public interface Listener {
        void onStateChanged(int state);
    }

    public static final class Notifier {
        public final WeakReference<Listener> listenerRef;
        public final NetworkReceiverManager this$0;

        public Notifier(NetworkReceiverManager manager, Listener listener) {
            this$0 = manager;
            listenerRef = new WeakReference<>(listener);
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {
        public final NetworkReceiverManager outer = NetworkReceiverManager.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defers the work to the executor, so onReceive returns at once.
            outer.executor.execute(new app.dispatch3.DispatchTask(12, this, context));
        }
    }

    /**
     * Inherits onReceive unchanged.
     */
    public class ConnectivityReceiver extends NetworkReceiver {
    }
}
