/*
 * Links a tracker to an Owner, whose this$0 points at an OwnerHost with a mutable stalled flag;
 * idleTimeMs starts at zero.
 */
package sink;

public final class OutputTracker {
    public final Owner owner;
    public long idleTimeMs;

    public OutputTracker(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final OwnerHost this$0;

        public Owner(OwnerHost host) {
            this$0 = host;
        }
    }

    public static final class OwnerHost {
        public boolean stalled;
    }
}
