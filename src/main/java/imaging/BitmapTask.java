/*
 * Holds the callback that is to receive a Bitmap, fixed at construction.
 */
package imaging;

import android.graphics.Bitmap;

public class BitmapTask {
    public final Callback callback;

    public BitmapTask(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }
}
