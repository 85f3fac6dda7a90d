/*
 * Keeps a value and a pending count beside a worker. deliver hands its argument to the consumer on
 * the calling thread, not the stored value field.
 */
package mediautil;

import util.ValueConsumer;

public final class DeferredCallback {
    public Object value;
    /**
     * Public and unguarded, so callers changing it across threads must do their own locking.
     */
    public int pendingCount;
    public final WorkerThread worker;
    private final ValueConsumer consumer;

    public DeferredCallback(WorkerThread worker, Object value, int pendingCount, ValueConsumer consumer) {
        this.worker = worker;
        this.value = value;
        this.pendingCount = pendingCount;
        this.consumer = consumer;
    }

    public void deliver(Object value) {
        consumer.accept(value);
    }
}
