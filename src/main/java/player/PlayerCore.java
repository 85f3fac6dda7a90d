/*
 * Ties a player to one Looper and a fixed list of renderers. checkThread rejects calls made from
 * any thread other than the one running that Looper. sendRendererMessage delivers a typed message
 * to each renderer whose track type matches, turning a checked PlayerError into an unchecked
 * exception.
 */
package player;

import android.os.Looper;

import java.util.List;

import util.ListenerRegistry;

public final class PlayerCore {
    public final Looper looper;
    public final ListenerRegistry listeners = new ListenerRegistry();
    private final List<Renderer> renderers;

    public PlayerCore(Looper looper, List<Renderer> renderers) {
        this.looper = looper;
        this.renderers = renderers;
    }

    public void checkThread() {
        // Compares by identity; a thread without a Looper gets null from myLooper and fails too,
        // unless looper itself is null.
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        // Every matching renderer gets the message in list order; if none matches, nothing happens
        // and no error is raised.
        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == trackType) {
                try {
                    renderer.handleMessage(messageType, payload);
                } catch (PlayerError e) {
                    // A PlayerError from one renderer stops delivery to the renderers after it in
                    // the list.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public interface Renderer extends QueuedMessage.Target {
        int getTrackType();
    }
}
