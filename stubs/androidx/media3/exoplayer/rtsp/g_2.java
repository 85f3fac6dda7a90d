// Stand-in for media3 RTSP: owner of the interleaved data listener type.
package androidx.media3.exoplayer.rtsp;

public final class g_2 {
    public static class a_2 {
    }
}
