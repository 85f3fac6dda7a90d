// Stand-in for CameraX: records image-processing calls.
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class InternalImageProcessor {
    public static void b(InternalImageProcessor processor, ImageProcessor.Request request, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("InternalImageProcessor.b", processor, request, completer);
    }
}
