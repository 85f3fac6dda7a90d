/*
 * Defers a two-object static call, with kind choosing the pairing: a ProcessingRequest with an
 * ImageCaptureException, a ProcessingNode with an InputPacket, or a TakePictureRequest with
 * OutputFileResults.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

public final class ProcessingErrorRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public ProcessingErrorRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Target and argument are untyped Object fields, so the caller must pair them to match
        // kind, and any kind above 1 reaches TakePictureRequest.b.
        switch (this.kind) {
            case 0:
                ProcessingNode.g((ProcessingRequest) this.target, (ImageCaptureException) this.argument);
                return;
            case 1:
                ProcessingNode.h((ProcessingNode) this.target, (ProcessingNode.InputPacket) this.argument);
                return;
            default:
                TakePictureRequest.b((TakePictureRequest) this.target, (ImageCapture.OutputFileResults) this.argument);
                return;
        }
    }
}
