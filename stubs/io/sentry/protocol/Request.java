// Stand-in for Sentry: request data passed through.
package io.sentry.protocol;

public class Request {
}
