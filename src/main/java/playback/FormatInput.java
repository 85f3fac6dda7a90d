/*
 * An empty input type; it holds no fields.
 */
package playback;

public final class FormatInput {
}
