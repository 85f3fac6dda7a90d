// Stand-in for TRTC: records the message delivery.
package com.tencent.trtcplugin;

import com.tencent.liteav.transcriber.AITranscriberManager;

public class AITranscriberManagerHandler {
    public static void d(AITranscriberManagerHandler handler, String text, AITranscriberManager.TranscriberMessage message) {
        standin.Calls.record("AITranscriberManagerHandler.d", handler, text, message);
    }
}
