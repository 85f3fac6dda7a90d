// Stand-in for Flutter webview_flutter: records messages posted to a JavaScript channel.
package io.flutter.plugins.webviewflutter;

public class JavaScriptChannel {
    public static void a(JavaScriptChannel channel, String message) {
        standin.Calls.record("JavaScriptChannel.a", channel, message);
    }
}
