/*
 * Starts a service as a foreground service through Context.startForegroundService, which exists
 * only from API 26.
 */
package compat;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    private ServiceStarter() {}

    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
