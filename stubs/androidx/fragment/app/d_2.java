// Stand-in for AndroidX Fragment: the default special-effects controller and its effect type.
package androidx.fragment.app;

public class d_2 extends N_2 {
    public static class g_2 {
    }
}
