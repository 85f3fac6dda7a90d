/*
 * Defers one call on a single surface-related object. Kind 0 hands a SettableSurface to
 * SurfaceEdge.SettableSurface.d, kind 1 closes a SurfaceOutput, and other kinds close a
 * DeferrableSurface.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SurfaceReleaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target type is checked only by the cast in each branch, so it must match the kind
        // given at construction.
        switch (this.kind) {
            case 0:
                SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) this.target);
                return;
            case 1:
                ((SurfaceOutput) this.target).close();
                return;
            default:
                ((DeferrableSurface) this.target).close();
                return;
        }
    }
}
