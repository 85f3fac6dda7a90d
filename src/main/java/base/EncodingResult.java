package base;

public final class EncodingResult {
    public static final EncodingResult INSTANCE = new EncodingResult();

    private EncodingResult() {}
}
