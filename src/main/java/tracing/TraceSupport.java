package tracing;

public final class TraceSupport {
    private TraceSupport() {}

    public static int level;
}
