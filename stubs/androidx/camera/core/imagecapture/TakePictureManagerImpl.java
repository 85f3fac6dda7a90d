// Stand-in for CameraX: records take-picture manager calls.
package androidx.camera.core.imagecapture;

import standin.Calls;

public class TakePictureManagerImpl {
    public static void a(TakePictureManagerImpl manager, RequestWithCallback request) {
        Calls.record("TakePictureManagerImpl.a", manager, request);
    }

    public static void b(TakePictureManagerImpl manager) {
        Calls.record("TakePictureManagerImpl.b", manager);
    }

    /**
     * Only records; CameraX issues the next queued request.
     */
    public void issueNextRequest() {
        Calls.record("TakePictureManagerImpl.issueNextRequest", this);
    }
}
