// Stand-in for CameraX: records chained steps and hands back the future.
package androidx.camera.core.streamsharing;

import androidx.camera.core.imagecapture.CameraCapturePipeline;
import com.google.common.util.concurrent.ListenableFuture;
import standin.Calls;

public class VirtualCameraControl {
    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> b(ListenableFuture<?> future, Void input) {
        Calls.record("VirtualCameraControl.b", future, input);
        return (ListenableFuture<T>) future;
    }

    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> c(ListenableFuture<?> future, CameraCapturePipeline input) {
        Calls.record("VirtualCameraControl.c", future, input);
        return (ListenableFuture<T>) future;
    }
}
