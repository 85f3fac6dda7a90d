// Stand-in for CameraX: a capture request in processing.
package androidx.camera.core.imagecapture;

public class ProcessingRequest {
}
