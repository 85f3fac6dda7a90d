/*
 * Holds a replaceable current CaptureTask and a fixed onTaskStarted runnable.
 */
package capture;

public class CaptureController {
    public CaptureTask currentTask;
    public final Runnable onTaskStarted;

    public CaptureController(Runnable onTaskStarted) {
        this.onTaskStarted = onTaskStarted;
    }
}
