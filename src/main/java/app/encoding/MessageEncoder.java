/*
 * Encoder interface that writes one message using an untyped context object.
 */
package app.encoding;

public interface MessageEncoder {
    void encode(Object message, Object context);
}
