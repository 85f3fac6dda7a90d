/*
 * A checked exception with only a message, so callers must catch or declare it.
 */
package media;

public class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
