/*
 * Immutable message made of an int status plus untyped headers and body, all set at construction.
 */
package capture;

public class StatusMessage {
    public final int status;
    public final Object headers;
    public final Object body;

    public StatusMessage(int status, Object headers, Object body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }
}
