// Stand-in for CameraX: records calls on a capture node callback.
package androidx.camera.core.imagecapture;

import standin.Calls;

public class CaptureNode$1 {
    public static void a(CaptureNode$1 self) {
        Calls.record("CaptureNode$1.a", self);
    }
}
