// Stand-in for Guava's RemovalListeners: hands a removal notification to its listener.
package com.google.common.cache;

public final class RemovalListeners {
    @SuppressWarnings("unchecked")
    public static void a(RemovalListener listener, RemovalNotification notification) {
        listener.onRemoval(notification);
    }
}
