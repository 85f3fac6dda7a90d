// Stand-in for CameraX: records calls with a completer.
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class CameraX {
    public static void b(CameraX cameraX, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("CameraX.b", cameraX, completer);
    }
}
