/*
 * Wraps one Runnable action, fixed at construction; nothing here runs it.
 */
package capture;

public class CaptureTask {
    public final Runnable action;

    public CaptureTask(Runnable action) {
        this.action = action;
    }
}
