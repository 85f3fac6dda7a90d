// Stand-in for CameraX: records preview calls.
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;
import standin.Calls;

public class Preview {
    public static void b(Preview preview, CameraInternal camera) {
        Calls.record("Preview.b", preview, camera);
    }

    public static void c(SurfaceProvider provider, SurfaceRequest request) {
        Calls.record("Preview.c", provider, request);
    }

    public interface SurfaceProvider {
    }
}
