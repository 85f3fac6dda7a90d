// Stand-in for Sentry: records the persisted scope updates.
package io.sentry.cache;

import io.sentry.Breadcrumb;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.Request;
import io.sentry.protocol.User;

public class PersistingScopeObserver {
    public static void c(PersistingScopeObserver observer, User user) {
        standin.Calls.record("PersistingScopeObserver.c", observer, user);
    }

    public static void g(PersistingScopeObserver observer) {
        standin.Calls.record("PersistingScopeObserver.g", observer);
    }

    public static void h(PersistingScopeObserver observer, String value) {
        standin.Calls.record("PersistingScopeObserver.h", observer, value);
    }

    public static void i(PersistingScopeObserver observer, Request request) {
        standin.Calls.record("PersistingScopeObserver.i", observer, request);
    }

    public static void l(PersistingScopeObserver observer, Runnable task) {
        standin.Calls.record("PersistingScopeObserver.l", observer, task);
    }

    public static void m(PersistingScopeObserver observer, Contexts contexts) {
        standin.Calls.record("PersistingScopeObserver.m", observer, contexts);
    }

    public static void n(PersistingScopeObserver observer, Breadcrumb breadcrumb) {
        standin.Calls.record("PersistingScopeObserver.n", observer, breadcrumb);
    }
}
