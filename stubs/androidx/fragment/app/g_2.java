// Stand-in for AndroidX Fragment: records its deferred action.
package androidx.fragment.app;

public class g_2 {
    public static void a(g_2 x) {
        standin.Calls.record("g_2.a", x);
    }
}
