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
        Session session = new Session(playbackLooper, format);
        if (eventDispatcher != null) {
            eventDispatcher.onSessionAcquired(session);
        }
        return session;
    }

    public interface EventDispatcher {
        void onSessionAcquired(Session session);
    }

    public static final class Session {
        public final Looper looper;
        public final DecoderInput format;

        public Session(Looper looper, DecoderInput format) {
            this.looper = looper;
            this.format = format;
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
