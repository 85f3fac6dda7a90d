// Stand-in for CameraX: records edge calls; its settable surface closes and counts uses.
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;
import standin.Calls;

public class SurfaceEdge {
    public static void a(SurfaceEdge edge) {
        Calls.record("SurfaceEdge.a", edge);
    }

    public static void b(SurfaceEdge edge) {
        Calls.record("SurfaceEdge.b", edge);
    }

    public static class SettableSurface extends DeferrableSurface {
        public static void d(SettableSurface surface) {
            Calls.record("SurfaceEdge.SettableSurface.d", surface);
        }
    }
}
