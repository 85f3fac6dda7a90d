// The same Pigeon error as unnamed.ApiError, under the root package that MultiCallbackAdapter imports.
public class ApiError extends unnamed.ApiError {
    public ApiError(String code, String message, Object details) {
        super(code, message, details);
    }
}
