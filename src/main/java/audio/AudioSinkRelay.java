/*
 * Chain of holders from the relay to a track-config dispatcher: the relay holds a Listener, which
 * holds an Outer, which holds the EventDispatcher told of each TrackConfig. Every reference in the
 * chain is fixed at construction.
 */
package audio;

import playback.TrackConfig;

public final class AudioSinkRelay {
    public final Listener listener;

    public AudioSinkRelay(Listener listener) {
        this.listener = listener;
    }

    public interface EventDispatcher {
        void onTrackConfig(TrackConfig config);
    }

    public static final class Outer {
        public final EventDispatcher eventDispatcher;

        public Outer(EventDispatcher eventDispatcher) {
            this.eventDispatcher = eventDispatcher;
        }
    }

    public static final class Listener {
        public final Outer outer;

        public Listener(Outer outer) {
            this.outer = outer;
        }
    }
}
