// Stand-in for TRTC: the transcriber message type.
package com.tencent.liteav.transcriber;

public class AITranscriberManager {
    public static class TranscriberMessage {
    }
}
