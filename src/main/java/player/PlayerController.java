/*
 * Pairs a TrackHandler, whose single method takes a DecoderInput and a TrackInfo, with a
 * StateHolder; both are fixed at construction. The nested PlayerCallbacks only keeps a reference
 * back to its controller. It shares its simple name with player.PlayerCallbacks, so imports must
 * pick the right one.
 */
package player;

import common.StateHolder;
import decoder.DecoderInput;

public final class PlayerController {
    public final TrackHandler trackHandler;
    public final StateHolder stateHolder;

    public PlayerController(TrackHandler trackHandler, StateHolder stateHolder) {
        this.trackHandler = trackHandler;
        this.stateHolder = stateHolder;
    }

    public interface TrackHandler {
        void onReleaseTrack(DecoderInput input, TrackInfo info);
    }

    public static final class PlayerCallbacks {
        public final PlayerController outer;

        public PlayerCallbacks(PlayerController outer) {
            this.outer = outer;
        }
    }
}
