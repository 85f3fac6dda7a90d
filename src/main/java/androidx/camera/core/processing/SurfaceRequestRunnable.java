/*
 * Defers one of three two-object calls chosen by kind: an AtomicReference goes to
 * SurfaceOutputImpl.c, or a SurfaceRequest goes to DefaultSurfaceProcessor.l or to
 * SurfaceProcessorWithExecutor.b.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceRequestRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public SurfaceRequestRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 1 and 2 both take a SurfaceRequest argument but differ in the target type they
        // cast to, so the kind must match the target.
        switch (this.kind) {
            case 0:
                // The AtomicReference itself is passed, so the caller and SurfaceOutputImpl.c
                // share one reference and see each other's writes.
                SurfaceOutputImpl.c((SurfaceOutputImpl) this.target, (AtomicReference) this.argument);
                return;
            case 1:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.target, (SurfaceRequest) this.argument);
                return;
            default:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.target, (SurfaceRequest) this.argument);
                return;
        }
    }
}
