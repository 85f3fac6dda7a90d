// Stand-in for CameraX: records thread helper calls.
package androidx.camera.core.impl.utils;

import java.util.concurrent.CountDownLatch;
import standin.Calls;

public class Threads {
    public static void a(Runnable runnable, CountDownLatch latch) {
        Calls.record("Threads.a", runnable, latch);
    }
}
