package work;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ContextTask implements Runnable {
    public static final String STAMP_FILE = "app_update.stamp";

    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) throw new IllegalStateException("Unknown kind " + kind);
        // Kind 1 records the app's last update time, so a later start can tell whether the app
        // was updated since.
        try (FileOutputStream out = new FileOutputStream(new File(context.getNoBackupFilesDir(), STAMP_FILE))) {
            long updated = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            out.write(Long.toString(updated).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
