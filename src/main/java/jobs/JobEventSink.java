/*
 * Sink that receives each published JobEvent.
 */
package jobs;

import events.JobEvent;

public interface JobEventSink {
    void publish(JobEvent event);
}
