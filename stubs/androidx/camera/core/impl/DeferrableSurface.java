// Stand-in for CameraX: a surface that closes and counts its uses.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class DeferrableSurface {
    public boolean closed;
    public int useCount;

    public void close() {
        closed = true;
    }

    public void decrementUseCount() {
        useCount--;
    }

    public static Object a(DeferrableSurface surface, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("DeferrableSurface.a", surface, completer);
        return null;
    }
}
