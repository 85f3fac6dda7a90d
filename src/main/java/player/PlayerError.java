/*
 * A checked exception with a message only; QueuedMessage.Target.handleMessage declares it.
 */
package player;

public class PlayerError extends Exception {
    public PlayerError(String message) {
        super(message);
    }
}
