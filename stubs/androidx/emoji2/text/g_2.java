// Stand-in for AndroidX Emoji2: the font-request metadata loader.
package androidx.emoji2.text;

import android.content.Context;
import fonts.FontResult;

public final class g_2 {
    public static class b_2 {
        public Context a;
        public final Object d = new Object();
        public d_2.h_2 h;

        public FontResult c() throws Exception {
            standin.Calls.record("g_2.b_2.c", this);
            return null;
        }

        public void b() {
            standin.Calls.record("g_2.b_2.b", this);
            synchronized (d) {
                h = null;
            }
        }
    }
}
