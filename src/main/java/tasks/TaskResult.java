/*
 * An immutable outcome: a success flag and a result object, both fixed at construction. The
 * constructor does not tie the two together, so result may be set or null whatever the flag says.
 */
package tasks;

public class TaskResult {
    private final boolean succeeded;
    private final Object result;

    public TaskResult(boolean succeeded, Object result) {
        this.succeeded = succeeded;
        this.result = result;
    }

    public boolean succeeded() {
        return succeeded;
    }

    public Object result() {
        return result;
    }
}
