/*
 * A HandlerThread that only forwards its thread name to the superclass constructor.
 */
package player;

import android.os.HandlerThread;

public final class PlaybackThread extends HandlerThread {
    public PlaybackThread(String name) {
        super(name);
    }
}
