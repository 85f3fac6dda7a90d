package com.liangxun.app;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Object call(String channel, String method, Map<String, Object> args) {
        Object[] reply = {"no reply"};
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) {
                reply[0] = result;
            }

            public void error(String code, String message, Object details) {
                reply[0] = "error " + code + " " + message;
            }

            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        });
        return reply[0];
    }

    @Test
    public void isAppInstalledAnswersThroughTheAppChannel() {
        assertEquals(true, call("com.liangxun.app/app", "isAppInstalled", Map.of("packageName", "com.liangxun.app")));
        assertEquals(false, call("com.liangxun.app/app", "isAppInstalled", Map.of("packageName", "com.example.absent")));
    }
}
