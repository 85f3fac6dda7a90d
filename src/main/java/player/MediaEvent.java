/*
 * An empty marker type, passed to PlayerCallbacks.Callbacks.onMediaEvent.
 */
package player;

public final class MediaEvent {
}
