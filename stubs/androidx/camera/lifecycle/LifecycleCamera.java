// Stand-in for CameraX: records feature group calls.
package androidx.camera.lifecycle;

import androidx.camera.core.SessionConfig;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import standin.Calls;

public class LifecycleCamera {
    public static void a(ResolvedFeatureGroup group, SessionConfig config) {
        Calls.record("LifecycleCamera.a", group, config);
    }
}
