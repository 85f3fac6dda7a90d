/*
 * A non-instantiable holder for the nested Handle interface, whose single method is release.
 */
package sessions;

public final class SessionManager {
    private SessionManager() {}

    public interface Handle {
        void release();
    }
}
