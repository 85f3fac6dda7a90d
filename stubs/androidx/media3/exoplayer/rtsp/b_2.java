// Stand-in for media3 RTSP: a data loadable that keeps its track info.
package androidx.media3.exoplayer.rtsp;

public final class b_2 {
    public final Holder c;

    public b_2(f_2.c_2 info) {
        c = new Holder(info);
    }

    public static final class Holder {
        public final f_2.c_2 b;

        Holder(f_2.c_2 b) {
            this.b = b;
        }
    }
}
