/*
 * Works out which encodings and how many channels an output device supports for the given
 * attributes. resolve merges the device's own encodings with PCM 16-bit and, from API 33, the
 * formats of the attributes' direct profiles. It takes the largest reported channel count, with a
 * floor of two.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.os.Build;

import java.util.Set;
import java.util.TreeSet;

public final class AudioRouteUtils {
    private AudioRouteUtils() {}

    // PCM 16-bit and stereo are always supported; the device and its direct profiles add more.
    public static Capabilities resolve(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        // A TreeSet drops duplicate encodings and keeps them in ascending numeric order.
        Set<Integer> encodings = new TreeSet<>();
        encodings.add(AudioFormat.ENCODING_PCM_16BIT);
        for (int encoding : device.getEncodings()) {
            encodings.add(encoding);
        }
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Direct profiles are queried only from API 33; without an AudioManager or attributes this
        // step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && manager != null && attributes != null) {
            for (AudioProfile profile : manager.getDirectProfilesForAttributes(attributes)) {
                encodings.add(profile.getFormat());
            }
        }
        // Starting at two means a device reporting only mono, or no counts at all, still yields 2,
        // while one reporting 2 and 8 yields 8.
        int maxChannels = 2;
        for (int count : device.getChannelCounts()) {
            maxChannels = Math.max(maxChannels, count);
        }
        return new Capabilities(encodings, maxChannels);
    }

    public static final class Capabilities {
        public final Set<Integer> encodings;
        public final int maxChannelCount;

        public Capabilities(Set<Integer> encodings, int maxChannelCount) {
            this.encodings = encodings;
            this.maxChannelCount = maxChannelCount;
        }
    }
}
