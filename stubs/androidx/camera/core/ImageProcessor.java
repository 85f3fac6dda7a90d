// Stand-in for CameraX: an image processor and its request.
package androidx.camera.core;

public interface ImageProcessor {
    public interface Request {
    }
}
