// Stand-in for CameraX: records dual processor calls.
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import standin.Calls;

public class DualSurfaceProcessor {
    public static void b() {
        Calls.record("DualSurfaceProcessor.b");
    }

    public static void d(DualSurfaceProcessor processor) {
        Calls.record("DualSurfaceProcessor.d", processor);
    }

    public static void f(DualSurfaceProcessor processor, SurfaceOutput surfaceOutput) {
        Calls.record("DualSurfaceProcessor.f", processor, surfaceOutput);
    }

    public static void g(DualSurfaceProcessor processor, SurfaceRequest request) {
        Calls.record("DualSurfaceProcessor.g", processor, request);
    }
}
