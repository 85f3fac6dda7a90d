package work;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** A one-off background task on a Context: kind 1 (ActionTask 22) writes the app's startup profile. */
public class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
