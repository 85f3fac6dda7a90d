package mediautil;

import android.os.Build;

public final class Platform {
    public static final String model = Build.MODEL;

    private Platform() {}
}
