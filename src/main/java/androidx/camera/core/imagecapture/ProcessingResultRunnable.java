/*
 * Stores a target and one argument, with kind deciding which static handler gets them. Kind 0
 * sends OutputFileResults for a ProcessingRequest to ProcessingNode.a, kind 1 sends an ImageProxy
 * to TakePictureRequest.c, and other kinds send an ImageCaptureException to TakePictureRequest.a.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

public final class ProcessingResultRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * The constructor takes kind first, unlike the (target, kind) order of the single-object
     * runnables in this package.
     */
    public ProcessingResultRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProcessingNode.a((ProcessingRequest) this.target, (ImageCapture.OutputFileResults) this.argument);
                return;
            case 1:
                TakePictureRequest.c((TakePictureRequest) this.target, (ImageProxy) this.argument);
                return;
            default:
                TakePictureRequest.a((TakePictureRequest) this.target, (ImageCaptureException) this.argument);
                return;
        }
    }
}
