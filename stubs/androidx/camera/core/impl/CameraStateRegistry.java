// Stand-in for CameraX: the configure-available listener.
package androidx.camera.core.impl;

public class CameraStateRegistry {
    public interface OnConfigureAvailableListener {
        void onConfigureAvailable();
    }
}
