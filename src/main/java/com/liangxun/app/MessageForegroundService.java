/*
 * Started service that enters or leaves the foreground according to the intent action. A start
 * action creates a low-importance channel from API 26, then shows an ongoing notification through
 * startForeground. A stop action removes that notification and stops the service. Other actions
 * and null intents do nothing.
 */
package com.liangxun.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/** Keeps message delivery in the foreground, started and stopped by TaskDispatcher's actions. */
public class MessageForegroundService extends Service {
    static final String ACTION_START = "ACTION_START_MSG_FOREGROUND";
    static final String ACTION_STOP = "ACTION_STOP_MSG_FOREGROUND";
    static final String CHANNEL_ID = "msg_foreground";
    static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as having no action.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_START.equals(action)) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists only updates it, so repeating the start
                // action is harmless.
                getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_LOW));
                // From API 26 a notification must name its channel; older versions use the
                // constructor without one.
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            startForeground(NOTIFICATION_ID, builder.setContentTitle("Receiving messages")
                    .setSmallIcon(android.R.drawable.stat_notify_chat).setOngoing(true).build());
        } else if (ACTION_STOP.equals(action)) {
            // STOP_FOREGROUND_REMOVE exists from API 24; older versions pass true to remove the
            // notification the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
            stopSelf();
        }
        // The system will not recreate the service after killing its process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only ever started.
        return null;
    }
}
