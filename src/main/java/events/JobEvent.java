package events;

public final class JobEvent {
    public final String jobId;
    public final String status;

    public JobEvent(String jobId, String status) {
        this.jobId = jobId;
        this.status = status;
    }
}
