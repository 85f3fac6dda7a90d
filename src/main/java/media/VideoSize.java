/*
 * An empty size type; it holds no fields.
 */
package media;

public final class VideoSize {
}
