// Stand-in for AndroidX Fragment: a special-effects controller with its operation lists.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public abstract class N_2 {
    public List<c_2> b = new ArrayList<>();
    public List<c_2> c = new ArrayList<>();

    public void a(c_2 operation) {
        standin.Calls.record("N_2.a", this, operation);
    }

    public static class c_2 {
        public void c(d_2.g_2 effect) {
            standin.Calls.record("N_2.c_2.c", this, effect);
        }
    }

    public static class b_2 extends c_2 {
    }
}
