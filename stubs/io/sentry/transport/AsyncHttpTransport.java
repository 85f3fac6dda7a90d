// Stand-in for Sentry: records the enqueue step.
package io.sentry.transport;

import io.sentry.hints.Enqueable;

public class AsyncHttpTransport {
    public static void c(AsyncHttpTransport transport, Enqueable hint) {
        standin.Calls.record("AsyncHttpTransport.c", transport, hint);
    }
}
