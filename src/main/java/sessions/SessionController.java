/*
 * running starts true and, after updateState, equals the negation of stopRequested.
 */
package sessions;

public class SessionController {
    public boolean stopRequested;
    public boolean running = true;

    public void updateState() {
        running = !stopRequested;
    }
}
