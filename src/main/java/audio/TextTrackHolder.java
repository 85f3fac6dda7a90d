/*
 * Chain of fixed references from the holder to its Listener, then to a Player, then to the
 * DecoderAnalytics that receives a decoder's name through onDecoderReleased.
 */
package audio;

public final class TextTrackHolder {
    public final Listener listener;

    public TextTrackHolder(Listener listener) {
        this.listener = listener;
    }

    public interface DecoderAnalytics {
        void onDecoderReleased(String decoderName);
    }

    public static final class Player {
        public final DecoderAnalytics analytics;

        public Player(DecoderAnalytics analytics) {
            this.analytics = analytics;
        }
    }

    public static final class Listener {
        public final Player player;

        public Listener(Player player) {
            this.player = player;
        }
    }
}
