// Stand-in for AndroidX Fragment: records its static list helper.
package androidx.fragment.app;

import java.util.ArrayList;

public final class E_2 {
    public static void c(int value, ArrayList<?> list) {
        standin.Calls.record("E_2.c", value, list);
    }
}
