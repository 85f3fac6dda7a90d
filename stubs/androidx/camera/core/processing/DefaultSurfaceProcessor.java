// Stand-in for CameraX: records surface processor calls.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class DefaultSurfaceProcessor {
    public static void a(DefaultSurfaceProcessor processor, PendingSnapshot pendingSnapshot) {
        Calls.record("DefaultSurfaceProcessor.a", processor, pendingSnapshot);
    }

    public static void c(DefaultSurfaceProcessor processor) {
        Calls.record("DefaultSurfaceProcessor.c", processor);
    }

    public static void g(DefaultSurfaceProcessor processor, SurfaceOutput surfaceOutput) {
        Calls.record("DefaultSurfaceProcessor.g", processor, surfaceOutput);
    }

    public static void j() {
        Calls.record("DefaultSurfaceProcessor.j");
    }

    public static void k(CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("DefaultSurfaceProcessor.k", completer);
    }

    public static void l(DefaultSurfaceProcessor processor, SurfaceRequest surfaceRequest) {
        Calls.record("DefaultSurfaceProcessor.l", processor, surfaceRequest);
    }

    public static class PendingSnapshot {
    }
}
