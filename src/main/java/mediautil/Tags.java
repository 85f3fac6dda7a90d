package mediautil;

public final class Tags {
    private Tags() {}

    // Milliseconds to microseconds; the unset time (Long.MIN_VALUE + 1) stays unset.
    public static long convertTimestamp(long time) {
        return time == Long.MIN_VALUE + 1 ? time : time * 1000L;
    }
}
