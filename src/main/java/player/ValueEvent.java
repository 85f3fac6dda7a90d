/*
 * An immutable holder for a single int value set at construction.
 */
package player;

public final class ValueEvent {
    public final int value;

    public ValueEvent(int value) {
        this.value = value;
    }
}
