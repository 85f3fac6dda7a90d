/*
 * Holds a replaceable AudioRouteState; its Listener keeps a fixed reference back to the
 * RouterHolder that owns it.
 */
package audio;

public final class RouterHolder {
    public AudioRouteState routeState;

    public RouterHolder(AudioRouteState routeState) {
        this.routeState = routeState;
    }

    public static final class Listener {
        public final RouterHolder owner;

        public Listener(RouterHolder owner) {
            this.owner = owner;
        }
    }
}
