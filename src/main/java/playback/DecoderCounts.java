/*
 * An empty counts type; it holds no fields.
 */
package playback;

public final class DecoderCounts {
}
