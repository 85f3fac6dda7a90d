/*
 * Unchecked, with only a message, so callers needn't declare it.
 */
package json;

public class InvalidTypeException extends RuntimeException {
    public InvalidTypeException(String message) {
        super(message);
    }
}
