// Stand-in for CameraX: an in-memory captured image.
package androidx.camera.core;

public interface ImageProxy {
}
