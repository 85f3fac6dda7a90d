/*
 * An empty event type; it holds no state.
 */
package host;

public class HostEvent {
}
