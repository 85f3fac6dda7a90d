// Stand-in for CameraX: records camera control calls.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class Camera2CameraControl {
    public static Object b(Camera2CameraControl control, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("Camera2CameraControl.b", control, completer);
        return null;
    }

    public static void c(Camera2CameraControl control, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("Camera2CameraControl.c", control, completer);
    }

    public static void d(Camera2CameraControl control) {
        Calls.record("Camera2CameraControl.d", control);
    }
}
