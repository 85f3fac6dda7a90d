/*
 * Immutable holder for a single int kind, set at construction.
 */
package analytics;

public final class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}
