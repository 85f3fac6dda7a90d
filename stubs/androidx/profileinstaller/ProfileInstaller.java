// Stand-in for AndroidX ProfileInstaller: records the profile write.
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstaller {
    public static void writeProfile(Context context) {
        standin.Calls.record("ProfileInstaller.writeProfile", context);
    }
}
