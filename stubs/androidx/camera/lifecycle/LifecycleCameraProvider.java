// Stand-in for CameraX: records mapping calls.
package androidx.camera.lifecycle;

import functions.Mapping;
import standin.Calls;

public class LifecycleCameraProvider {
    public static final class Companion {
        public static Object b(Mapping mapping, Object input) {
            Calls.record("LifecycleCameraProvider.Companion.b", mapping, input);
            return null;
        }
    }
}
