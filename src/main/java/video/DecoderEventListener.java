/*
 * Listener for decoder events whose methods all default to doing nothing, so an implementer
 * overrides only the events it uses; the nested dispatcher just keeps one listener reference.
 */
package video;

import playback.DecoderCounts;

public interface DecoderEventListener {
    default void onDisabled(DecoderCounts counts) {}

    default void onDecoderReleased(String decoderName) {}

    final class Dispatcher {
        public final DecoderEventListener listener;

        public Dispatcher(DecoderEventListener listener) {
            this.listener = listener;
        }
    }
}
