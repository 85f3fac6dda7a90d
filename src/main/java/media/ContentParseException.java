package media;

// Unchecked, so that parsers may raise it from anywhere; callers catch it where a failure is reported.
public class ContentParseException extends RuntimeException {
    private ContentParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ContentParseException create(String message, Throwable cause) {
        return new ContentParseException(message, cause);
    }
}
