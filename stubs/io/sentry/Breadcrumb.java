// Stand-in for Sentry: a breadcrumb passed through.
package io.sentry;

public class Breadcrumb {
}
