// Stand-in for CameraX: records future helper calls.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ScheduledFuture;
import standin.Calls;

public class Futures {
    public static void b(ScheduledFuture<?> future) {
        Calls.record("Futures.b", future);
    }

    public static Object c(ListenableFuture<?> future, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("Futures.c", future, completer);
        return null;
    }

    public static void g(CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("Futures.g", completer);
    }

    public static void i(ScheduledFuture<?> future) {
        Calls.record("Futures.i", future);
    }
}
