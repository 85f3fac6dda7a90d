// Stand-in for media3 SmoothStreaming: records the source's deferred action.
package androidx.media3.exoplayer.smoothstreaming;

import standin.Calls;

public class SsMediaSource {
    public void C() {
        Calls.record("SsMediaSource.C", this);
    }
}
