// Stand-in for TRTC: records each method call it is handed.
package com.tencent.trtcplugin;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class TRTCCloudManager {
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        standin.Calls.record("TRTCCloudManager.onMethodCall", this, call, result);
    }
}
