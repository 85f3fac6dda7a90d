// Stand-in for CameraX: records calls made with a surface request.
package androidx.camera.core;

import android.view.Surface;
import consumers.SurfaceFinalizer;
import standin.Calls;

public class SurfaceRequest {
    public static void b(TransformationInfoListener listener, TransformationInfo info) {
        Calls.record("SurfaceRequest.b", listener, info);
    }

    public static void f(SurfaceFinalizer finalizer, Surface surface) {
        Calls.record("SurfaceRequest.f", finalizer, surface);
    }

    public static void h(TransformationInfoListener listener, TransformationInfo info) {
        Calls.record("SurfaceRequest.h", listener, info);
    }

    public static void i(SurfaceFinalizer finalizer, Surface surface) {
        Calls.record("SurfaceRequest.i", finalizer, surface);
    }

    /**
     * Only records and returns void; CameraX returns a boolean and declines the request.
     */
    public void willNotProvideSurface() {
        Calls.record("SurfaceRequest.willNotProvideSurface", this);
    }

    public interface TransformationInfoListener {
    }

    public static class TransformationInfo {
    }
}
