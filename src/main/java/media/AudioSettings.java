/*
 * An empty settings type; it holds no fields.
 */
package media;

public final class AudioSettings {
}
