// Stand-in for Sentry: contexts data passed through.
package io.sentry.protocol;

public class Contexts {
}
