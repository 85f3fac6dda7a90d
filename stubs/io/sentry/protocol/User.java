// Stand-in for Sentry: user data passed through.
package io.sentry.protocol;

public class User {
}
