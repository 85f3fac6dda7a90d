// Stand-in for Flutter webview_flutter: an int-valued listener event; kind 1 tells a listener the audio session id.
package io.flutter.plugins.webviewflutter;

public final class J_2 implements util.ListenerRegistry.Event {
    private final int value;
    private final int kind;

    public J_2(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (kind == 1) {
            ((media.PlayerEvents.Listener) listener).onAudioSessionIdChanged(value);
        } else {
            standin.Calls.record("J_2.invoke", value, kind, listener);
        }
    }
}
