/*
 * Holds an event sink; volatile, so a sink set on one thread is seen by others.
 */
package events;

import io.flutter.plugin.common.EventChannel;

public final class ErrorReporter {
    public volatile EventChannel.EventSink eventSink;
}
