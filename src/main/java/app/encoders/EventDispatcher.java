/*
 * Callback interface through which each EventData is handed to a receiver.
 */
package app.encoders;

public interface EventDispatcher {
    void dispatch(final EventData event);
}
