/*
 * Holder that cannot be instantiated, keeping one static, mutable AudioManager reference shared by
 * all callers.
 */
package audio;

import android.media.AudioManager;

public final class AudioManagerHolder {
    public static AudioManager audioManager;

    private AudioManagerHolder() {}
}
