// Stand-in for Sentry: a propagation context passed through.
package io.sentry;

public class PropagationContext {
}
