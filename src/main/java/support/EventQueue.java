/*
 * A non-instantiable holder for a Callback that receives a long handle and a ParsableBytes event.
 */
package support;

import util.ParsableBytes;

public final class EventQueue {
    private EventQueue() {}

    public interface Callback {
        void dispatchEvent(long handle, ParsableBytes event);
    }
}
