// Stand-in for Sentry: the scopes handle passed through.
package io.sentry;

public interface IScopes {
}
