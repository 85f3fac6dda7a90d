/*
 * Mutable route state for one context and one set of audio attributes. It holds the device audio
 * is routed to and the capabilities last resolved for it. update replaces only the capabilities
 * and leaves the routed device as it was.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;

public final class AudioRouteState {
    public final Context context;
    public final AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public AudioRouteUtils.Capabilities capabilities;

    public AudioRouteState(Context context, AudioAttributes attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public void update(AudioRouteUtils.Capabilities capabilities) {
        this.capabilities = capabilities;
    }
}
