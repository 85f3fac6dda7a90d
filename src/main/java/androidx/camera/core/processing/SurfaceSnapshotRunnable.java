/*
 * Binds a DefaultSurfaceProcessor to one deferred object and passes both to a static processor
 * method on run: a PendingSnapshot to DefaultSurfaceProcessor.a for kind 0, or a SurfaceOutput to
 * DefaultSurfaceProcessor.g otherwise.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;

public final class SurfaceSnapshotRunnable implements Runnable {
    public final int kind;
    /**
     * Unlike in the sibling runnables, this field has a concrete type, so only the second object
     * needs a cast.
     */
    public final DefaultSurfaceProcessor processor;
    public final Object snapshot;

    public SurfaceSnapshotRunnable(DefaultSurfaceProcessor defaultSurfaceProcessor, Object snapshot, int kind) {
        this.kind = kind;
        this.processor = defaultSurfaceProcessor;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        // The snapshot field holds either type, because the default branch reads a SurfaceOutput
        // from it rather than a PendingSnapshot.
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.PendingSnapshot pendingSnapshot = (DefaultSurfaceProcessor.PendingSnapshot) this.snapshot;
                DefaultSurfaceProcessor.a(this.processor, pendingSnapshot);
                return;
            default:
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.snapshot;
                DefaultSurfaceProcessor.g(this.processor, surfaceOutput);
                return;
        }
    }
}
