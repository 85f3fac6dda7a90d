package jobs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The queue itself is the lock for its three collections. */
public class JobQueue {
    public final Set<Job> active = new LinkedHashSet<>();
    public final List<Job> pending = new ArrayList<>();
    public final Map<String, Job> idIndex = new HashMap<>();

    public synchronized void refresh(Job job) {
        job.active = active.contains(job);
    }
}
