package video;

public final class FrameProcessor {
    public static final class Task {
        private final Runnable work;
        private final Runnable onFinished;
        public boolean finished;

        public Task(Runnable work, Runnable onFinished) {
            this.work = work;
            this.onFinished = onFinished;
        }

        public void process() {
            if (!finished) {
                work.run();
            }
        }

        public void finish() {
            if (!finished) {
                finished = true;
                onFinished.run();
            }
        }
    }
}
