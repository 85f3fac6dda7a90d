/*
 * Replays channel calls from a system property against a fully set up activity and prints each
 * reply plus any services or activities it started. Each call is a channel, a method and key=value
 * words; only exact true and false become Booleans, everything else stays a string.
 */
package com.liangxun.app;

import android.content.Intent;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** Starts MainActivity and sends the calls of -Dcalls="<channel> <method> key=value ...; ..." as Flutter would. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
        for (String line : System.getProperty("calls", "").split(";")) {
            String[] words = line.trim().split("\\s+");
            // Blank or one-word entries are skipped, including the single empty string the split
            // yields when the property is unset.
            if (words.length < 2) {
                continue;
            }
            Map<String, Object> args = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                // Limit 2 keeps any later = inside the value; a word with no = maps its key to an
                // empty string.
                String[] kv = words[i].split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                // Numbers are not converted, so id=7 sends the string 7.
                args.put(kv[0], value.equals("true") || value.equals("false") ? Boolean.valueOf(value) : value);
            }
            String method = words[1];
            messenger.send(words[0], new MethodCall(method, args), new MethodChannel.Result() {
                public void success(Object result) {
                    System.out.println(method + " -> " + result);
                }

                public void error(String code, String message, Object details) {
                    System.out.println(method + " -> error " + code + " " + message);
                }

                public void notImplemented() {
                    System.out.println(method + " -> notImplemented");
                }
            });
            // Started intents are drained after each call so every printed start follows the call
            // that caused it.
            ShadowApplication app = Shadows.shadowOf(activity.getApplication());
            for (Intent i; (i = app.getNextStartedService()) != null; ) System.out.println("  started service " + i);
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) System.out.println("  started activity " + i);
        }
    }
}
