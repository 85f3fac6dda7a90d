// Stand-in for flutter_callkit_incoming: records the plugin steps.
package com.hiennv.flutter_callkit_incoming;

import java.util.Map;

public class FlutterCallkitIncomingPlugin {
    public static final class Companion {
        public static void b(Object target) {
            standin.Calls.record("FlutterCallkitIncomingPlugin.Companion.b", target);
        }
    }

    public static class EventCallbackHandler {
        public static void a(EventCallbackHandler handler, Map body) {
            standin.Calls.record("FlutterCallkitIncomingPlugin.EventCallbackHandler.a", handler, body);
        }
    }
}
