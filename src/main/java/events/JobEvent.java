/*
 * An empty event type; it carries no data.
 */
package events;

public final class JobEvent {
}
