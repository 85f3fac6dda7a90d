/*
 * Volatile event-sink slot, so writes are visible to reader threads at once.
 */
package events;

import io.flutter.plugin.common.EventChannel;

public final class EventSinkHolder {
    public volatile EventChannel.EventSink eventSink;
}
