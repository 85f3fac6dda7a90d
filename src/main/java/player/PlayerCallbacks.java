/*
 * Bundles a Context, an audio session holder and a Callbacks sink with one mutable PlayerState
 * created per instance. applyState wraps its two arguments in a StateUpdate and hands it to
 * Dispatcher, which copies both fields onto that shared PlayerState synchronously on the calling
 * thread. Readers of state therefore see whatever the most recent applyState call wrote. Callbacks
 * carries media events and errors outward. The nested PlayerListener and ComponentListener only
 * keep a reference back to the owning instance.
 */
package player;

import android.content.Context;

import mediautil.AudioSessionHolder;

public final class PlayerCallbacks {
    public final Context context;
    public final AudioSessionHolder audioSession;
    public final Callbacks callbacks;
    public final PlayerState state = new PlayerState();

    public PlayerCallbacks(Context context, AudioSessionHolder audioSession, Callbacks callbacks) {
        this.context = context;
        this.audioSession = audioSession;
        this.callbacks = callbacks;
    }

    public void applyState(int state, boolean playWhenReady) {
        Dispatcher.dispatch(this.state, new StateUpdate(state, playWhenReady));
    }

    public interface Callbacks {
        void onMediaEvent(MediaEvent event);

        void onError(Exception error);
    }

    public static final class PlayerState {
        public int state;
        public boolean playWhenReady;
    }

    public static final class Dispatcher {
        public static void dispatch(PlayerState state, StateUpdate update) {
            // Both fields are overwritten as a pair from the update; no earlier value is kept.
            state.state = update.state;
            state.playWhenReady = update.playWhenReady;
        }
    }

    public static final class PlayerListener {
        public final PlayerCallbacks outer;

        public PlayerListener(PlayerCallbacks outer) {
            this.outer = outer;
        }
    }

    public static final class ComponentListener {
        public final PlayerCallbacks this$0;

        public ComponentListener(PlayerCallbacks owner) {
            this$0 = owner;
        }
    }
}
