/*
 * Callback type that receives one value of any type.
 */
package util;

public interface ValueConsumer {
    void accept(Object value);
}
