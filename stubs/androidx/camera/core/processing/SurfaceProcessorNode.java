// Stand-in for CameraX: records node calls.
package androidx.camera.core.processing;

import standin.Calls;

public class SurfaceProcessorNode {
    public static void c(SurfaceProcessorNode node) {
        Calls.record("SurfaceProcessorNode.c", node);
    }
}
