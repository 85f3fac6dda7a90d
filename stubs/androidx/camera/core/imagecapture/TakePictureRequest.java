// Stand-in for CameraX: records deliveries to a take-picture request.
package androidx.camera.core.imagecapture;

import android.graphics.Bitmap;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import standin.Calls;

public class TakePictureRequest {
    public static void a(TakePictureRequest request, ImageCaptureException exception) {
        Calls.record("TakePictureRequest.a", request, exception);
    }

    public static void b(TakePictureRequest request, ImageCapture.OutputFileResults results) {
        Calls.record("TakePictureRequest.b", request, results);
    }

    public static void c(TakePictureRequest request, ImageProxy image) {
        Calls.record("TakePictureRequest.c", request, image);
    }

    public static void d(TakePictureRequest request, Bitmap bitmap) {
        Calls.record("TakePictureRequest.d", request, bitmap);
    }

    public static void e(TakePictureRequest request, int sequence) {
        Calls.record("TakePictureRequest.e", request, sequence);
    }
}
