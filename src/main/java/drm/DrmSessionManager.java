/*
 * Stands in for a DRM session source: acquireSession returns a new Session bound to the passed
 * looper on each call, whatever dispatcher, format or placeholder flag is given. DrmSessionHolder
 * pairs a manager with an event dispatcher; its released flag starts false and its session starts
 * null.
 */
package drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import decoder.DecoderInput;

public class DrmSessionManager {
    public int prepareCount;
    public Looper playbackLooper;
    public final Set<DrmSessionHolder> activeHolders = new HashSet<>();

    public Session acquireSession(Looper playbackLooper, EventDispatcher eventDispatcher, DecoderInput format, boolean placeholder) {
        return new Session(playbackLooper);
    }

    public interface EventDispatcher {
    }

    public static final class Session {
        public final Looper looper;

        public Session(Looper looper) {
            this.looper = looper;
        }
    }

    public static final class DrmSessionHolder {
        public final DrmSessionManager manager;
        public final EventDispatcher eventDispatcher;
        public boolean released;
        public Session session;

        public DrmSessionHolder(DrmSessionManager manager, EventDispatcher eventDispatcher) {
            this.manager = manager;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
