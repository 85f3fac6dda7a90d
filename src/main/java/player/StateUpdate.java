/*
 * An immutable pair of a state int and playWhenReady, which PlayerCallbacks.Dispatcher copies onto
 * PlayerState.
 */
package player;

public final class StateUpdate {
    public final int state;
    public final boolean playWhenReady;

    public StateUpdate(int state, boolean playWhenReady) {
        this.state = state;
        this.playWhenReady = playWhenReady;
    }
}
