// Stand-in for CameraX: records processing node calls.
package androidx.camera.core.imagecapture;

import android.graphics.Bitmap;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.processing.Node;
import standin.Calls;

public class ProcessingNode implements Node {
    public static void a(ProcessingRequest request, ImageCapture.OutputFileResults results) {
        Calls.record("ProcessingNode.a", request, results);
    }

    public static void b(ProcessingNode node, InputPacket packet) {
        Calls.record("ProcessingNode.b", node, packet);
    }

    public static void c(ProcessingRequest request, ImageProxy image) {
        Calls.record("ProcessingNode.c", request, image);
    }

    public static void d(ProcessingNode node, InputPacket packet) {
        Calls.record("ProcessingNode.d", node, packet);
    }

    public static void e(ProcessingNode node, InputPacket packet) {
        Calls.record("ProcessingNode.e", node, packet);
    }

    public static void f(ProcessingRequest request, Bitmap bitmap) {
        Calls.record("ProcessingNode.f", request, bitmap);
    }

    public static void g(ProcessingRequest request, ImageCaptureException exception) {
        Calls.record("ProcessingNode.g", request, exception);
    }

    public static void h(ProcessingNode node, InputPacket packet) {
        Calls.record("ProcessingNode.h", node, packet);
    }

    public static class InputPacket {
    }
}
