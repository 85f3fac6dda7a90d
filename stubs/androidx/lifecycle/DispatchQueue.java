// Stand-in for AndroidX Lifecycle: records runnables handed to the dispatch queue.
package androidx.lifecycle;

public class DispatchQueue {
    public static void a(DispatchQueue queue, Runnable runnable) {
        standin.Calls.record("DispatchQueue.a", queue, runnable);
    }
}
