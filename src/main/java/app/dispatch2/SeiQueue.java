/*
 * Namespace for Receiver, which gets a long handle and the event bytes.
 */
package app.dispatch2;

import util.ParsableBytes;

public final class SeiQueue {
    public interface Receiver {
        void dispatchEvent(long handle, ParsableBytes event);
    }
}
