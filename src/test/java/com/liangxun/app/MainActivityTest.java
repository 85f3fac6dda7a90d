/*
 * Exercises the activity's app, foreground and battery method channels by sending MethodCalls
 * through the engine's Dart executor and capturing the reply. It checks package lookup, launching
 * the bind URI, starting and stopping the message foreground service with its notification,
 * battery optimization status and the settings fallback, notImplemented for unknown methods, and
 * that a channel dispatcher of another kind forwards calls to a plugin manager. Robolectric's
 * shadows supply the started intents, service state and package resolution.
 */
package com.liangxun.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.PowerManager;
import android.provider.Settings;
import app.bridge.ChannelDispatcher;
import com.tencent.trtcplugin.TRTCCloudManager;
import io.flutter.plugin.common.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each channel name is the package name plus a suffix.
     */
    static final String PKG = "com.liangxun.app", APP = PKG + "/app", FG = PKG + "/foreground", BATTERY = PKG + "/battery";
    static final String URI = "liangxun://bind?id=7";
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Object reply;

    /**
     * Records each foreground-service action before passing the start on, so the test sees what
     * the activity asked for.
     */
    public static class Fg extends MainActivity {
        final List<String> foreground = new ArrayList<>();
        @Override public ComponentName startForegroundService(Intent i) { foreground.add(i.getAction()); return super.startForegroundService(i); }
    }

    /**
     * Returns whatever was captured by the time send returns; the marker means no reply arrived,
     * and an error collapses to its code.
     */
    Object call(String channel, String method, Map<String, Object> args) {
        reply = "no reply";
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object r) { reply = r; }
            public void error(String code, String m, Object d) { reply = "error " + code; }
            public void notImplemented() { reply = "notImplemented"; }
        });
        return reply;
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void isAppInstalled() {
        assertEquals(true, call(APP, "isAppInstalled", Map.of("packageName", PKG)));
        assertEquals(false, call(APP, "isAppInstalled", Map.of("packageName", "com.example.absent")));
        // A missing packageName yields false rather than an error.
        assertEquals(false, call(APP, "isAppInstalled", Map.of()));
    }

    @Test
    public void launchBindIntent() {
        assertEquals(true, call(APP, "launchBindIntent", Map.of("uri", URI)));
        Intent i = started();
        // Only the NEW_TASK bit is compared, masking out any other flags.
        assertEquals(List.of(Intent.ACTION_VIEW, URI, Intent.FLAG_ACTIVITY_NEW_TASK),
                List.of(i.getAction(), i.getDataString(), i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(false, call(APP, "launchBindIntent", Map.of()));
        // checkActivities(true) makes starts with no resolving activity fail, so the same URI now
        // returns false and records no start.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call(APP, "launchBindIntent", Map.of("uri", URI)));
        assertNull(started());
    }

    @Test
    public void msgForegroundStartsAndStopsService() {
        Fg fg = Robolectric.buildActivity(Fg.class).setup().get();
        activity = fg;
        var app = shadowOf(fg.getApplication());
        // startMsgForeground replies with null and starts the service through
        // startForegroundService.
        assertNull(call(FG, "startMsgForeground", Map.of()));
        Intent start = app.getNextStartedService();
        assertEquals(List.of("ACTION_START_MSG_FOREGROUND"), fg.foreground);
        assertEquals(MessageForegroundService.class.getName(), start.getComponent().getClassName());
        // Robolectric records service starts without running them, so the service is created and
        // driven by hand with the captured intent.
        var c = Robolectric.buildService(MessageForegroundService.class, start).create().startCommand(0, 1);
        var s = shadowOf(c.get());
        // Starting creates the notification channel and goes foreground with a titled notification
        // that has a small icon.
        assertNotNull(c.get().getSystemService(NotificationManager.class).getNotificationChannel(MessageForegroundService.CHANNEL_ID));
        var n = s.getLastForegroundNotification();
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).length() > 0 && n.getSmallIcon() != null);
        assertFalse(s.isForegroundStopped());
        assertNull(call(FG, "stopMsgForeground", Map.of()));
        Intent stop = app.getNextStartedService();
        // The stop is sent as a plain service start, so the foreground list still holds one
        // action.
        assertEquals(List.of("ACTION_STOP_MSG_FOREGROUND", 1), List.of(stop.getAction(), fg.foreground.size()));
        c.withIntent(stop).startCommand(0, 2);
        // Handling the stop intent leaves the foreground, removes the notification and stops the
        // service.
        assertEquals(List.of(true, true, true), List.of(s.isForegroundStopped(), s.getNotificationShouldRemoved(), s.isStoppedBySelf()));
    }

    @Test
    public void isIgnoringBatteryOptimizations() {
        for (boolean b : new boolean[] {true, false}) {
            shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(PKG, b);
            // The battery channel accepts null arguments.
            assertEquals(b, call(BATTERY, "isIgnoringBatteryOptimizations", null));
        }
    }

    @Test
    public void requestIgnoreBatteryOptimizationsFallsBack() {
        String req = "requestIgnoreBatteryOptimizations", settings = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS;
        // The first request uses the per-package request intent with a package: URI.
        assertEquals(true, call(BATTERY, req, null));
        Intent i = started();
        assertEquals(List.of(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, "package:" + PKG), List.of(i.getAction(), i.getDataString()));
        shadowOf(activity.getApplication()).checkActivities(true);
        // With unresolvable activities and no resolver for the settings screen the request fails;
        // once a resolver for the general settings intent is added, the call falls back to it.
        assertEquals(false, call(BATTERY, req, null));
        var ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "settings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(settings), ri);
        assertEquals(true, call(BATTERY, req, null));
        assertEquals(settings, started().getAction());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        for (String ch : new String[] {APP, FG, BATTERY}) {
            // The channel name is the assertion message, so a failure names the channel.
            assertEquals(ch, "notImplemented", call(ch, "nope", Map.of()));
        }
    }

    @Test
    public void otherKindGoesToTrtc() {
        var trtc = new TRTCCloudManager();
        // Kind 1 registered as a method-call handler forwards each call without replying itself,
        // so reply stays at the marker until the logged Result is used.
        new MethodChannel(activity.getFlutterEngine().getDartExecutor(), "trtc").setMethodCallHandler(new ChannelDispatcher(trtc, 1));
        Map<String, Object> args = Map.of("packageName", PKG);
        Calls.LOG.clear();
        assertEquals("no reply", call("trtc", "isAppInstalled", args));
        var rec = Calls.LOG.get(0);
        assertEquals(List.of("TRTCCloudManager.onMethodCall", trtc), rec.subList(0, 2));
        MethodCall mc = (MethodCall) rec.get(2);
        assertEquals(List.of("isAppInstalled", args), List.of(mc.method, mc.arguments));
        ((MethodChannel.Result) rec.get(3)).success("fromTrtc");
        assertEquals("fromTrtc", reply);
    }
}
