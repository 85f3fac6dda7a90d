/*
 * Defers one of four single-object calls chosen by kind: it closes a SettableSurface directly, or
 * it passes a DefaultSurfaceProcessor, SurfaceEdge or SurfaceProcessorNode to that class's static
 * method.
 */
package androidx.camera.core.processing;

public final class SurfaceCloseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SurfaceCloseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 are matched exactly, and 3 or any other value reaches
        // SurfaceProcessorNode.c, so the target must then be a SurfaceProcessorNode.
        switch (this.kind) {
            case 0:
                ((SurfaceEdge.SettableSurface) this.target).close();
                return;
            case 1:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.target);
                return;
            case 2:
                SurfaceEdge.b((SurfaceEdge) this.target);
                return;
            default:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.target);
                return;
        }
    }
}
