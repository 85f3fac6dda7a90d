/*
 * An empty final class with no fields or methods, used only as a type name.
 */
package player;

public final class VideoDimensions {
}
