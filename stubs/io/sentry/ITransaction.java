// Stand-in for Sentry: a transaction slot.
package io.sentry;

public interface ITransaction {
}
