/*
 * Wraps a deferred bitmap delivery as a Runnable, where the int kind picks at run time which
 * static handler receives the stored owner and bitmap.
 */
package androidx.camera.core.imagecapture;

import android.graphics.Bitmap;

public final class BitmapDeliveryRunnable implements Runnable {
    public final Bitmap bitmap;
    public final int kind;
    public final Object owner;

    public BitmapDeliveryRunnable(Object owner, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Kind 0 expects owner to be a ProcessingRequest, and any other value casts it to
        // TakePictureRequest, so an owner of the wrong type throws ClassCastException only when
        // run executes.
        switch (this.kind) {
            case 0:
                ProcessingNode.f((ProcessingRequest) this.owner, this.bitmap);
                return;
            default:
                TakePictureRequest.d((TakePictureRequest) this.owner, this.bitmap);
                return;
        }
    }
}
