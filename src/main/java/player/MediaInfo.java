/*
 * An empty final class; it is the argument type of PlayerApi.Listener.onMediaMetadataChanged.
 */
package player;

public final class MediaInfo {
}
