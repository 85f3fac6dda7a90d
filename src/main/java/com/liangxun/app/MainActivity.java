package com.liangxun.app;

import app.bridge.ChannelDispatcher;
import app.bridge.TaskDispatcher;
import app.dispatch2.MultiCallbackAdapter;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter host. Each handler answers the calls of one method channel. */
public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        // isAppInstalled, launchBindIntent (only kind 0 answers these itself)
        new MethodChannel(messenger, "com.liangxun.app/app").setMethodCallHandler(new ChannelDispatcher(this, 0));
        // startMsgForeground, stopMsgForeground
        new MethodChannel(messenger, "com.liangxun.app/foreground").setMethodCallHandler(new TaskDispatcher(this, 0));
        // isIgnoringBatteryOptimizations, requestIgnoreBatteryOptimizations
        new MethodChannel(messenger, "com.liangxun.app/battery").setMethodCallHandler(new MultiCallbackAdapter(this, 0));
    }
}
