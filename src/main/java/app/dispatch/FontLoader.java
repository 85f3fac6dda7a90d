/*
 * Namespace for FontCallback, which receives a Typeface through onTypefaceLoaded.
 */
package app.dispatch;

import android.graphics.Typeface;

public final class FontLoader {
    public interface FontCallback {
        void onTypefaceLoaded(Typeface typeface);
    }
}
