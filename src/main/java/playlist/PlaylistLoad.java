/*
 * Nests three references: a PlaylistLoad holds a Bundle, which holds an Outer, which holds the
 * Listener that receives a Uri. Reaching the listener takes load.bundle.outer.listener, and none
 * of the links is checked for null.
 */
package playlist;

import android.net.Uri;

public class PlaylistLoad {
    public final Bundle bundle;

    public PlaylistLoad(Bundle bundle) {
        this.bundle = bundle;
    }

    public static class Bundle {
        public final Outer outer;

        public Bundle(Outer outer) {
            this.outer = outer;
        }
    }

    public static class Outer {
        public final Listener listener;

        public Outer(Listener listener) {
            this.listener = listener;
        }
    }

    public interface Listener {
        void onPlaylistUri(Uri uri);
    }
}
