// Stand-in for media3 DASH: records the source's deferred actions.
package androidx.media3.exoplayer.dash;

import java.io.IOException;

import standin.Calls;

public class DashMediaSource {
    public IOException C;

    public void F(boolean b) {
        Calls.record("DashMediaSource.F", this, b);
    }

    public void H() {
        Calls.record("DashMediaSource.H", this);
    }
}
