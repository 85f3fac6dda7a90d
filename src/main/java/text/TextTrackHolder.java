/*
 * Keeps a reference to the nested PlayerController.PlayerCallbacks, not to player.PlayerCallbacks.
 */
package text;

import player.PlayerController;

public final class TextTrackHolder {
    public final PlayerController.PlayerCallbacks playerListener;

    public TextTrackHolder(PlayerController.PlayerCallbacks playerListener) {
        this.playerListener = playerListener;
    }
}
