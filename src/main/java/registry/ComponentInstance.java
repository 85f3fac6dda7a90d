/*
 * A non-final class with no fields or methods of its own.
 */
package registry;

public class ComponentInstance {
}
