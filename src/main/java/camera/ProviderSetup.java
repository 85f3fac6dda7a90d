/*
 * Empty, non-final class with no members; it can be subclassed.
 */
package camera;

public class ProviderSetup {
}
