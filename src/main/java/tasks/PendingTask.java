/*
 * Holds one Runnable in a final field; nothing here runs it.
 */
package tasks;

public final class PendingTask {
    public final Runnable action;

    public PendingTask(Runnable action) {
        this.action = action;
    }
}
