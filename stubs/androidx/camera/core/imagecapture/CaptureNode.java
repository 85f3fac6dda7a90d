// Stand-in for CameraX: records capture node calls.
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.processing.Node;
import standin.Calls;

public class CaptureNode implements Node {
    public static void a(CaptureNode node, ImageReaderProxy imageReaderProxy) {
        Calls.record("CaptureNode.a", node, imageReaderProxy);
    }

    public static void b(CaptureNode node, ProcessingRequest request) {
        Calls.record("CaptureNode.b", node, request);
    }

    public static void c(SafeCloseImageReaderProxy reader) {
        Calls.record("CaptureNode.c", reader);
    }

    public static void f(SafeCloseImageReaderProxy reader) {
        Calls.record("CaptureNode.f", reader);
    }

    public void onRequestAvailable(ProcessingRequest request) {
        Calls.record("CaptureNode.onRequestAvailable", this, request);
    }
}
