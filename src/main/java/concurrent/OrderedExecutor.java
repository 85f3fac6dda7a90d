package concurrent;

import app.dispatch2.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class OrderedExecutor {
    private OrderedExecutor() {}

    /** Runs the runnables given to execute one after another on the underlying executor. */
    public static final class Task implements Executor {
        private final Executor executor;
        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private Runnable current;

        public Task(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            // DispatchRunnable kind 15 runs the runnable, then calls scheduleNext.
            queue.add(new DispatchRunnable(15, this, runnable));
            if (current == null) scheduleNext();
        }

        public synchronized void scheduleNext() {
            current = queue.poll();
            if (current != null) executor.execute(current);
        }
    }
}
