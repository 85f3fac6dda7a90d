package intents;

import android.net.Uri;

public final class IntentState {
    private IntentState() {}

    public static Uri lastUri;
}
