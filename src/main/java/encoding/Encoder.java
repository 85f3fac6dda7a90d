/*
 * Lifecycle of an encoder: start, feed raw bytes, then release.
 */
package encoding;

public interface Encoder {
    void start();

    void encode(byte[] data);

    void release();
}
