// Stand-in for CameraX: an output surface that can be closed.
package androidx.camera.core;

public interface SurfaceOutput {
    void close();
}
