/*
 * Pairs two Runnables in a task: process runs the work and finish runs the completion action, each
 * only when a caller invokes it, with no order enforced between them.
 */
package video;

public final class FrameProcessor {
    public static final class Task {
        private final Runnable work;
        private final Runnable onFinished;

        public Task(Runnable work, Runnable onFinished) {
            this.work = work;
            this.onFinished = onFinished;
        }

        public void process() {
            work.run();
        }

        public void finish() {
            onFinished.run();
        }
    }
}
