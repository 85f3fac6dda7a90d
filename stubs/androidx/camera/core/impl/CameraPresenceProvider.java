// Stand-in for CameraX: records camera presence calls.
package androidx.camera.core.impl;

import androidx.lifecycle.Observer;
import standin.Calls;

public class CameraPresenceProvider {
    public static void e(CameraInfoInternal info, i_2 value) {
        Calls.record("CameraPresenceProvider.e", info, value);
    }

    public static void g(CameraInternal camera, Observer<?> observer) {
        Calls.record("CameraPresenceProvider.g", camera, observer);
    }
}
