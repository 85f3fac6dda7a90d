/*
 * Looks up the system AudioManager through the application context. The cast passes null through
 * when no service is returned.
 */
package playback;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagers {
    private AudioManagers() {}

    public static AudioManager get(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
