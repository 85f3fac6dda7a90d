// Stand-in for Flutter: the view-type check applied while walking a view tree.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public static boolean b(Class<?>[] classes, View view) {
        standin.Calls.record("ViewUtils.b", classes, view);
        for (Class<?> c : classes) {
            if (c.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
