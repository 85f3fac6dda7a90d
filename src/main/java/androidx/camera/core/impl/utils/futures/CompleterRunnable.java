/*
 * Defers a call that receives a CallbackToFutureAdapter completer: kind 0 passes it to Futures.g,
 * and any other kind passes it to DefaultSurfaceProcessor.k.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CompleterRunnable(int kind, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // No target is stored because both handlers are static and take only the completer, so the
        // completer is all the state this runnable carries.
        switch (this.kind) {
            case 0:
                Futures.g(this.completer);
                return;
            default:
                DefaultSurfaceProcessor.k(this.completer);
                return;
        }
    }
}
