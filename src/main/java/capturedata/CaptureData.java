/*
 * Empty, non-final class with no members, used only as a type.
 */
package capturedata;

public class CaptureData {
}
