/*
 * Defers one of two static calls: kind 0 passes the target as a SafeCloseImageReaderProxy to
 * CaptureNode.f, and every other kind passes it as a TakePictureManagerImpl to
 * TakePictureManagerImpl.b.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class CaptureCloseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CaptureCloseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's type is checked only by the cast inside run, so it must match the kind
        // chosen at construction.
        switch (this.kind) {
            case 0:
                CaptureNode.f((SafeCloseImageReaderProxy) this.target);
                return;
            default:
                TakePictureManagerImpl.b((TakePictureManagerImpl) this.target);
                return;
        }
    }
}
