// Stand-in for CameraX: records output calls.
package androidx.camera.core.processing;

import java.util.concurrent.atomic.AtomicReference;
import standin.Calls;

public class SurfaceOutputImpl {
    public static void c(SurfaceOutputImpl output, AtomicReference<?> reference) {
        Calls.record("SurfaceOutputImpl.c", output, reference);
    }
}
