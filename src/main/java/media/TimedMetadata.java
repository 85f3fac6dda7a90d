/*
 * An empty metadata type; it holds no fields.
 */
package media;

public final class TimedMetadata {
}
