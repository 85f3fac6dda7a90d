/*
 * A finish flag shared across threads, plus a hook that refers back to its runner.
 */
package jobs;

public class JobRunner {
    /**
     * Volatile, so finish() on one thread is seen by isFinished() on another. It only ever changes
     * from false to true.
     */
    private volatile boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        finished = true;
    }

    public static final class CompletionHook {
        public final JobRunner owner;

        public CompletionHook(JobRunner owner) {
            this.owner = owner;
        }
    }
}
