/*
 * Adds only a nested Event subtype to ListenerRegistry and inherits all behaviour unchanged.
 */
package util;

public class ListenerEvents extends ListenerRegistry {
    public interface Event extends ListenerRegistry.Event {
    }
}
