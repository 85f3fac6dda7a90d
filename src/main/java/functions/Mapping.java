/*
 * An empty interface; it declares no methods.
 */
package functions;

public interface Mapping {
}
