/*
 * Keeps a broadcast receiver's registration in step with a boolean, so repeated calls with the
 * same value do nothing.
 */
package playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import app.dispatch2.CallbackTask;

// Listens for audio becoming noisy; the receiver hands on to CallbackTask code 9 on the handler.
public final class ReceiverRegistration {
    public final Context context;
    public final BroadcastReceiver receiver;
    public boolean registered;

    public ReceiverRegistration(Context context, Handler handler, Object listener) {
        // Both registering and unregistering go through this one application context, as Android
        // requires the same context for both.
        this.context = context.getApplicationContext();
        this.receiver = new Receiver(this, handler, listener);
    }

    public void setRegistered(boolean register) {
        // Matching state returns early. For example, setRegistered(false) before any registration
        // skips unregisterReceiver, which would throw IllegalArgumentException for a receiver it
        // doesn't know.
        if (register == registered) {
            return;
        }
        if (register) {
            context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        } else {
            context.unregisterReceiver(receiver);
        }
        // Set only after the platform call returns, so if that call throws, the flag keeps its old
        // value.
        registered = register;
    }

    public static final class Receiver extends BroadcastReceiver {
        public final ReceiverRegistration this$0;
        public final Object listener;
        private final Handler handler;

        public Receiver(ReceiverRegistration registration, Handler handler, Object listener) {
            this$0 = registration;
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // onReceive only posts the task and returns. The callback then runs on the
                // handler's looper, not in the broadcast call.
                handler.post(new CallbackTask(this, 9));
            }
        }
    }
}
