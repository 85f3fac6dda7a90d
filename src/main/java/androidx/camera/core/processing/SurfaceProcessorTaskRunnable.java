/*
 * Holds only kind and no target, and calls one of two static no-argument methods:
 * DefaultSurfaceProcessor.j for kind 0 and DualSurfaceProcessor.b otherwise.
 */
package androidx.camera.core.processing;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

public final class SurfaceProcessorTaskRunnable implements Runnable {
    public final int kind;

    public SurfaceProcessorTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Since nothing else is stored, every instance with the same kind does exactly the same
        // work.
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.j();
                return;
            default:
                DualSurfaceProcessor.b();
                return;
        }
    }
}
