// Stand-in for media3 RTSP: an interleaved channel number with its optional data listener.
package androidx.media3.exoplayer.rtsp;

public final class a_2 {
    private final int channel;
    private final g_2.a_2 listener;

    public a_2(int channel, g_2.a_2 listener) {
        this.channel = channel;
        this.listener = listener;
    }

    public g_2.a_2 n() {
        return listener;
    }

    public int c() {
        return channel;
    }
}
