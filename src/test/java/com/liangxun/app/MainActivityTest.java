package com.liangxun.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.*;
import android.content.pm.*;
import android.os.PowerManager;
import android.provider.Settings;
import app.bridge.ChannelDispatcher;
import com.tencent.trtcplugin.TRTCCloudManager;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    static final String APP = "com.liangxun.app/app", FG = "com.liangxun.app/foreground", BATTERY = "com.liangxun.app/battery";

    public static class Fg extends MainActivity {
        final List<String> foreground = new ArrayList<>();
        @Override public ComponentName startForegroundService(Intent i) { foreground.add(i.getAction()); return super.startForegroundService(i); }
    }

    private final Object[] reply = new Object[1];

    private Object call(String channel, String method, Map<String, Object> args) {
        reply[0] = "no reply";
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object r) { reply[0] = r; }
            public void error(String code, String message, Object details) { reply[0] = "error " + code; }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        return reply[0];
    }

    @Test
    public void isAppInstalledAnswersThroughTheAppChannel() {
        assertEquals(true, call(APP, "isAppInstalled", Map.of("packageName", "com.liangxun.app")));
        assertEquals(false, call(APP, "isAppInstalled", Map.of("packageName", "com.example.absent")));
        assertEquals(false, call(APP, "isAppInstalled", Map.of()));
    }

    @Test
    public void launchBindIntentStartsViewInNewTask() {
        assertEquals(true, call(APP, "launchBindIntent", Map.of("uri", "liangxun://bind?id=7")));
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, "liangxun://bind?id=7", Intent.FLAG_ACTIVITY_NEW_TASK),
                List.of(i.getAction(), i.getDataString(), i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(false, call(APP, "launchBindIntent", Map.of()));
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call(APP, "launchBindIntent", Map.of("uri", "liangxun://bind?id=7")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void msgForegroundStartsAndStopsTheService() {
        Fg fg = Robolectric.buildActivity(Fg.class).setup().get();
        activity = fg;
        var app = shadowOf(fg.getApplication());
        assertNull(call(FG, "startMsgForeground", Map.of()));
        Intent start = app.getNextStartedService();
        assertEquals(List.of("ACTION_START_MSG_FOREGROUND"), fg.foreground);
        assertEquals(MessageForegroundService.class.getName(), start.getComponent().getClassName());
        ServiceController<MessageForegroundService> c = Robolectric.buildService(MessageForegroundService.class, start).create().startCommand(0, 1);
        MessageForegroundService s = c.get();
        assertNotNull(s.getSystemService(NotificationManager.class).getNotificationChannel(MessageForegroundService.CHANNEL_ID));
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).length() > 0 && n.getSmallIcon() != null);
        assertFalse(shadowOf(s).isForegroundStopped());

        assertNull(call(FG, "stopMsgForeground", Map.of()));
        Intent stop = app.getNextStartedService();
        assertEquals("ACTION_STOP_MSG_FOREGROUND", stop.getAction());
        assertEquals(1, fg.foreground.size());
        c.withIntent(stop).startCommand(0, 2);
        assertEquals(List.of(true, true, true), List.of(shadowOf(s).isForegroundStopped(), shadowOf(s).getNotificationShouldRemoved(), shadowOf(s).isStoppedBySelf()));
    }

    @Test
    public void isIgnoringBatteryOptimizationsAsksForOwnPackage() {
        PowerManager pm = activity.getSystemService(PowerManager.class);
        for (boolean b : new boolean[] {true, false}) {
            shadowOf(pm).setIgnoringBatteryOptimizations("com.liangxun.app", b);
            assertEquals(b, call(BATTERY, "isIgnoringBatteryOptimizations", null));
        }
    }

    @Test
    public void requestIgnoreBatteryOptimizationsFallsBackToSettings() {
        assertEquals(true, call(BATTERY, "requestIgnoreBatteryOptimizations", null));
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, "package:com.liangxun.app"), List.of(i.getAction(), i.getDataString()));
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call(BATTERY, "requestIgnoreBatteryOptimizations", null));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "settings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), ri);
        assertEquals(true, call(BATTERY, "requestIgnoreBatteryOptimizations", null));
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        for (String ch : new String[] {APP, FG, BATTERY}) {
            assertEquals(ch, "notImplemented", call(ch, "nope", Map.of()));
        }
    }

    @Test
    public void otherKindHandsCallToTrtc() {
        TRTCCloudManager trtc = new TRTCCloudManager();
        new MethodChannel(activity.getFlutterEngine().getDartExecutor(), "trtc").setMethodCallHandler(new ChannelDispatcher(trtc, 1));
        Calls.LOG.clear();
        assertEquals("no reply", call("trtc", "isAppInstalled", Map.of("packageName", "com.liangxun.app")));
        List<Object> rec = Calls.LOG.get(0);
        assertEquals(List.of("TRTCCloudManager.onMethodCall", trtc), rec.subList(0, 2));
        MethodCall mc = (MethodCall) rec.get(2);
        assertEquals(List.of("isAppInstalled", Map.of("packageName", "com.liangxun.app")), List.of(mc.method, mc.arguments));
        ((MethodChannel.Result) rec.get(3)).success("fromTrtc");
        assertEquals("fromTrtc", reply[0]);
    }
}
