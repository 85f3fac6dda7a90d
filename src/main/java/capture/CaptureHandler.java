/*
 * Records every CaptureData passed to handle, in arrival order, next to a list of pending tasks
 * and a failure slot; none of it is synchronized.
 */
package capture;

import capturedata.CaptureData;
import tasks.PendingTask;

import java.util.ArrayList;
import java.util.List;

public class CaptureHandler {
    public final ArrayList<PendingTask> pendingTasks = new ArrayList<>();
    public final List<CaptureData> handled = new ArrayList<>();
    public Throwable failure;

    public void handle(CaptureData data) {
        handled.add(data);
    }
}
