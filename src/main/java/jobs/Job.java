/*
 * A job pairs a Handle with an active flag, which JobQueue.refresh sets from whether the queue's
 * active set holds the job.
 */
package jobs;

public class Job {
    public final Handle handle;
    public boolean active;

    public Job(Handle handle) {
        this.handle = handle;
    }

    public static class Handle {
        /** A JobRunner.CompletionHook, or null. */
        public final Object callback;
        /**
         * Not final, so the id can change after construction; currentId returns whatever value it
         * holds now.
         */
        public String id;

        public Handle(String id, Object callback) {
            this.id = id;
            this.callback = callback;
        }

        public String currentId() {
            return id;
        }
    }
}
