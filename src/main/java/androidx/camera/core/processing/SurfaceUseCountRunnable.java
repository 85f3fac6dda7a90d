/*
 * Defers a use-count change or an edge call: kind 0 calls decrementUseCount on a SettableSurface,
 * and any other kind passes a SurfaceEdge to SurfaceEdge.a.
 */
package androidx.camera.core.processing;

public final class SurfaceUseCountRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SurfaceUseCountRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Running a kind-0 instance twice calls decrementUseCount twice, because run keeps no
        // guard against repeats.
        switch (this.kind) {
            case 0:
                ((SurfaceEdge.SettableSurface) this.target).decrementUseCount();
                return;
            default:
                SurfaceEdge.a((SurfaceEdge) this.target);
                return;
        }
    }
}
