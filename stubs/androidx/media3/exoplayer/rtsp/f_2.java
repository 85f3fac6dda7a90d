// Stand-in for media3 RTSP: the media period that owns a client and records its steps.
package androidx.media3.exoplayer.rtsp;

import standin.Calls;

public class f_2 {
    public final d_2 d;
    public boolean v;

    public f_2(d_2 d) {
        this.d = d;
    }

    public void h() {
        Calls.record("f_2.h", this);
    }

    public static void c(f_2 f) {
        Calls.record("f_2.c", f);
    }

    public static class b_2 {
        public void g(String message, Throwable cause) {
            Calls.record("f_2.b_2.g", this, message, cause);
        }
    }

    public static final class c_2 {
        public final f_2 this$0;
        public String c;

        public c_2(f_2 outer) {
            this$0 = outer;
        }
    }
}
