// Stand-in for CameraX: records processor calls.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import standin.Calls;

public class SurfaceProcessorWithExecutor {
    public static void a(SurfaceProcessorWithExecutor processor, SurfaceOutput output) {
        Calls.record("SurfaceProcessorWithExecutor.a", processor, output);
    }

    public static void b(SurfaceProcessorWithExecutor processor, SurfaceRequest surfaceRequest) {
        Calls.record("SurfaceProcessorWithExecutor.b", processor, surfaceRequest);
    }
}
