// Stand-in for Sentry: records the propagation step.
package io.sentry.util;

import io.sentry.IScope;
import io.sentry.PropagationContext;

public class TracingUtils {
    public static void c(IScope scope, PropagationContext context) {
        standin.Calls.record("TracingUtils.c", scope, context);
    }
}
