/*
 * Interface with no methods, holding only the empty EventTime class.
 */
package analytics;

public interface EventListener {
    final class EventTime {
    }
}
