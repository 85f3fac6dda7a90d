// Stand-in for CameraX: records take-picture calls.
package androidx.camera.core;

import java.util.concurrent.Executor;
import standin.Calls;

public class ImageCapture {
    public static void f(ImageCapture imageCapture, OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Calls.record("ImageCapture.f", imageCapture, options, executor, callback);
    }

    public static class OutputFileOptions {
    }

    public static class OutputFileResults {
    }

    public interface OnImageSavedCallback {
    }
}
