// Stand-in for CameraX: records completers attached to a request.
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class RequestWithCallback {
    public static Object b(RequestWithCallback request, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("RequestWithCallback.b", request, completer);
        return null;
    }
}
