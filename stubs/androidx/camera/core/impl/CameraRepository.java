// Stand-in for CameraX: records repository calls.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class CameraRepository {
    public static void a(CameraRepository repository, CameraInternal camera) {
        Calls.record("CameraRepository.a", repository, camera);
    }

    public static Object b(CameraRepository repository, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("CameraRepository.b", repository, completer);
        return null;
    }
}
