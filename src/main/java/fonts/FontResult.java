/*
 * Holds a status code and a Uri, both fixed at construction.
 */
package fonts;

import android.net.Uri;

public class FontResult {
    /** 0 when the font was fetched. */
    public final int statusCode;
    public final Uri uri;

    public FontResult(int statusCode, Uri uri) {
        this.statusCode = statusCode;
        this.uri = uri;
    }
}
