/*
 * Defers one of three two-argument calls selected by kind: an InputPacket to ProcessingNode.e, an
 * ImageProxy for a ProcessingRequest to ProcessingNode.c, or a RequestWithCallback to
 * TakePictureManagerImpl.a.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

public final class ProcessingTaskRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public ProcessingTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind values other than 0 and 1 all take the default branch, so for them the target must
        // be a TakePictureManagerImpl.
        switch (this.kind) {
            case 0:
                ProcessingNode.e((ProcessingNode) this.target, (ProcessingNode.InputPacket) this.argument);
                return;
            case 1:
                ProcessingNode.c((ProcessingRequest) this.target, (ImageProxy) this.argument);
                return;
            default:
                TakePictureManagerImpl.a((TakePictureManagerImpl) this.target, (RequestWithCallback) this.argument);
                return;
        }
    }
}
