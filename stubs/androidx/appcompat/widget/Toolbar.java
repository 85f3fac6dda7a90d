// Stand-in for AndroidX AppCompat: a toolbar whose presenter may hold an expanded menu item.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.h_2;

public class Toolbar {
    public f_2 L;

    public static class f_2 {
        public h_2 b;
    }
}
