/*
 * Packs three deferred actions into one Runnable, chosen by kind: 0 calls CaptureNode.c with a
 * SafeCloseImageReaderProxy, 1 calls CaptureNode$1.a, and any other kind calls issueNextRequest on
 * a TakePictureManagerImpl.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class CaptureTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CaptureTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kinds 0 and 1 are matched exactly, so 2 or any other value falls through to
        // issueNextRequest.
        switch (this.kind) {
            case 0:
                CaptureNode.c((SafeCloseImageReaderProxy) this.target);
                return;
            case 1:
                CaptureNode$1.a((CaptureNode$1) this.target);
                return;
            default:
                ((TakePictureManagerImpl) this.target).issueNextRequest();
                return;
        }
    }
}
