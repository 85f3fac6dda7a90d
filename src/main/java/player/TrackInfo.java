/*
 * An empty final class; it is passed with a DecoderInput to
 * PlayerController.TrackHandler.onReleaseTrack.
 */
package player;

public final class TrackInfo {
}
