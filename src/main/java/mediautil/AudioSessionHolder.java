/*
 * Holds a mutable session id, starting at 0, and the handler given at construction.
 */
package mediautil;

public final class AudioSessionHolder {
    public int sessionId;
    public final HandlerWrapper handler;

    public AudioSessionHolder(HandlerWrapper handler) {
        this.handler = handler;
    }
}
