// Stand-in for CameraX: records a provider setup step and answers its input.
package androidx.camera.lifecycle;

import camera.ProviderSetup;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import standin.Calls;

public class LifecycleCameraProviderImpl {
    public static ListenableFuture<Object> c(ProviderSetup setup, Object input) {
        Calls.record("LifecycleCameraProviderImpl.c", setup, input);
        return Futures.immediateFuture(input);
    }
}
