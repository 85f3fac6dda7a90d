/*
 * Holds the player listener, fixed at construction.
 */
package playback;

import player.PlayerCallbacks;

public final class TextTrackHolder {
    public final PlayerCallbacks.PlayerListener listener;

    public TextTrackHolder(PlayerCallbacks.PlayerListener listener) {
        this.listener = listener;
    }
}
