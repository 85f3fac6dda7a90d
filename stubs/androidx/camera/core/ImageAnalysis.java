// Stand-in for CameraX: records calls on two image reader proxies.
package androidx.camera.core;

import standin.Calls;

public class ImageAnalysis {
    public static void a(SafeCloseImageReaderProxy first, SafeCloseImageReaderProxy second) {
        Calls.record("ImageAnalysis.a", first, second);
    }
}
