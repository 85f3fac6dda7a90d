// Stand-in for flutter_callkit_incoming: records the activity step.
package com.hiennv.flutter_callkit_incoming;

public class CallkitIncomingActivity {
    public static void a(CallkitIncomingActivity activity) {
        standin.Calls.record("CallkitIncomingActivity.a", activity);
    }
}
