/*
 * Error codes, each with a readable message that description() returns.
 */
package errors;

public enum ErrorCode {
    /**
     * The constant names are lower camel case, so name() yields strings such as
     * "locationServicesDisabled".
     */
    locationServicesDisabled("Location services are disabled."),
    errorWhileAcquiringPosition("An error occurred while acquiring the device's position.");

    private final String description;

    ErrorCode(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
