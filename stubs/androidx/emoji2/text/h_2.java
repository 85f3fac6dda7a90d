// Stand-in for AndroidX Emoji2: the metadata repository built from a typeface and its metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

public class h_2 {
    public h_2(Typeface typeface, Object metadata) {
        standin.Calls.record("h_2.<init>", typeface, metadata);
    }
}
