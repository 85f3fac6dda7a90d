/*
 * Stores a target plus two arguments and on run dispatches by kind to one of eight unrelated
 * branches, covering image processing, Sentry integrations, web view callbacks and player or RTSP
 * code. Kinds 0 to 5 cast the three objects and forward them to a static method, while kind 6 and
 * the default branch do their work inline. Every cast happens inside run, so a target or argument
 * of the wrong type for its kind fails only when the task executes.
 */
package androidx.camera.core.processing;

import android.webkit.WebView;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.rtsp.b_2;
import androidx.media3.exoplayer.rtsp.d_2;

import com.tencent.liteav.transcriber.AITranscriberManager;
import com.tencent.trtcplugin.AITranscriberManagerHandler;

import decoder.DecoderInput;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.sentry.IScopes;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.SentryOptions;
import io.sentry.android.core.AndroidContinuousProfiler;
import io.sentry.android.ndk.NdkScopeObserver;

import player.PlayerController;
import player.TrackInfo;

import text.TextTrackHolder;

public final class MultiTaskRunnable implements Runnable {
    public final Object argument;
    public final Object extra;
    public final int kind;
    public final Object target;

    /**
     * Constructor order is target, kind, argument, extra, which differs from the kind-first order
     * used by the two-argument runnables in these packages.
     */
    public MultiTaskRunnable(Object target, int kind, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kinds 0 through 6 are matched exactly, and 7 or any other value reaches the default
        // branch and its b_2 casts.
        switch (this.kind) {
            case 0:
                InternalImageProcessor.b((InternalImageProcessor) this.target, (ImageProcessor.Request) this.argument, (CallbackToFutureAdapter.Completer) this.extra);
                return;
            case 1:
                AITranscriberManagerHandler.d((AITranscriberManagerHandler) this.target, (String) this.argument, (AITranscriberManager.TranscriberMessage) this.extra);
                return;
            case 2:
                WebViewClientProxyApi.WebViewClientImpl.u((WebViewClientProxyApi.WebViewClientImpl) this.target, (WebView) this.argument, (String) this.extra);
                return;
            case 3:
                SendCachedEnvelopeFireAndForgetIntegration.a((SendCachedEnvelopeFireAndForgetIntegration) this.target, (SentryOptions) this.argument, (IScopes) this.extra);
                return;
            case 4:
                AndroidContinuousProfiler.b((AndroidContinuousProfiler) this.target, (SentryOptions) this.argument, (IScopes) this.extra);
                return;
            case 5:
                NdkScopeObserver.h((NdkScopeObserver) this.target, (byte[]) this.argument, (String) this.extra);
                return;
            case 6:
                // Kind 6 uses no static helper: it reaches the controller through the holder's
                // player listener and calls onReleaseTrack on its track handler with the
                // DecoderInput and TrackInfo.
                TextTrackHolder textTrackHolder = (TextTrackHolder) this.target;
                DecoderInput decoderInput = (DecoderInput) this.argument;
                TrackInfo trackInfo = (TrackInfo) this.extra;
                PlayerController.PlayerCallbacks playerCallbacks = textTrackHolder.playerListener;
                playerCallbacks.outer.trackHandler.onReleaseTrack(decoderInput, trackInfo);
                return;
            default:
                // The default branch expects a b_2 target, a String argument and an a_2 extra, and
                // sender.c.b must hold an f_2.c_2 or the cast fails.
                b_2 sender = (b_2) this.target;
                String str = (String) this.argument;
                androidx.media3.exoplayer.rtsp.a_2 payload = (androidx.media3.exoplayer.rtsp.a_2) this.extra;
                androidx.media3.exoplayer.rtsp.f_2.c_2 info = (androidx.media3.exoplayer.rtsp.f_2.c_2) sender.c.b;
                androidx.media3.exoplayer.rtsp.f_2 parent = info.this$0;
                // The String is stored into info.c before the registration check, so it is set
                // even when payload.n() returns null.
                info.c = str;
                androidx.media3.exoplayer.rtsp.g_2.a_2 registered = payload.n();
                // Register the payload's listener under its key before continuing setup.
                if (registered != null) {
                    d_2 registry = parent.d;
                    // The entry is keyed by payload.c(), and parent.v is set to true only on this
                    // path, where an entry was stored.
                    int key = payload.c();
                    registry.i.c.put(key, registered);
                    parent.v = true;
                }
                // parent.h() runs on both paths, whether or not an entry was registered.
                parent.h();
                return;
        }
    }
}
