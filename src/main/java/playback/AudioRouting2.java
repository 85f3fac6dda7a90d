package playback;

import android.media.AudioRouting;
import android.os.Handler;

import audio.RouterHolder;

public final class AudioRouting2 {
    private AudioRouting2() {}

    // Route changes of callback go through dispatch3 DispatchTask selector 25 to TaskRunner
    // kind 27 on handler; release() clears callback so later changes are ignored.
    public static final class AudioRouteListener implements AudioRouting.OnRoutingChangedListener {
        public final Handler handler;
        public final RouterHolder.Listener listener;
        public AudioRouting callback;

        public AudioRouteListener(AudioRouting callback, RouterHolder.Listener listener, Handler handler) {
            this.callback = callback;
            this.listener = listener;
            this.handler = handler;
            callback.addOnRoutingChangedListener(this, handler);
        }

        @Override
        public void onRoutingChanged(AudioRouting router) {
            new app.dispatch3.DispatchTask(25, this, router).run();
        }

        public void release() {
            callback.removeOnRoutingChangedListener(this);
            callback = null;
        }
    }
}
