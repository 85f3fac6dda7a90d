// Stand-in for CameraX: a capture pipeline.
package androidx.camera.core.imagecapture;

public class CameraCapturePipeline {
}
