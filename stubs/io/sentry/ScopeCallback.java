// Stand-in for Sentry: callback that receives a scope.
package io.sentry;

public interface ScopeCallback {
    void run(IScope scope);
}
