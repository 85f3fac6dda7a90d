/*
 * Holds one Uri, fixed at construction and exposed as a public final field.
 */
package playlist;

import android.net.Uri;

public class PlaylistInfo {
    public final Uri uri;

    public PlaylistInfo(Uri uri) {
        this.uri = uri;
    }
}
