// Stand-in for CameraX: a capture failure.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
}
