/*
 * A FutureTask over a Callable; it adds no behaviour of its own.
 */
package futures;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class TaskFuture<V> extends FutureTask<V> {
    public TaskFuture(Callable<V> callable) {
        super(callable);
    }
}
