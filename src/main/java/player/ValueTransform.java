/*
 * A single-method interface mapping one object to another, usable as a lambda.
 */
package player;

public interface ValueTransform {
    Object apply(Object value);
}
