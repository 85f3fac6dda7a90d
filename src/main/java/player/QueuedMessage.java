/*
 * Bundles a target, an int type and a payload for delivery through Target.handleMessage, plus a
 * processed flag.
 */
package player;

public final class QueuedMessage {
    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Writes the flag while holding this message's own monitor.
     */
    public synchronized void markProcessed(boolean processed) {
        this.processed = processed;
    }

    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlayerError;
    }
}
