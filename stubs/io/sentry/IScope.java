// Stand-in for Sentry: the scope passed through.
package io.sentry;

public interface IScope {
}
