/*
 * Wraps an object and an integer code as a Runnable: run casts the object to the type that code
 * expects and performs one action on it. Both fields are set once, so a task always performs the
 * same action. A code paired with the wrong object type fails with a ClassCastException only when
 * run is called. The second constructor fixes the code at 15 so the task delivers a queued player
 * message.
 */
package app.dispatch2;

import android.content.Context;
import android.os.HandlerThread;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.media3.exoplayer.dash.DashMediaSource;

import analytics.ListenerEvent;
import mediautil.ListenerGroup;
import mediautil.MediaLog;
import player.PlaybackThread;
import player.PlayerError;
import player.QueuedMessage;
import popup.PopupController;
import sessions.SessionController;
import sink.OutputTracker;
import video.FrameController;
import video.FrameProcessor;
import work.ContextTask;

import com.google.common.base.Preconditions;
import com.hiennv.flutter_callkit_incoming.CallkitIncomingActivity;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.replay.screenshot.CanvasStrategy;
import io.sentry.flutter.SentryFlutterReplayRecorder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one fixed action on target, chosen by code. Codes not listed reach default, which treats
 * target as a HandlerThread and quits it.
 */
public final class ActionTask implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 22 reaches the default branch.
     */
    public final int code;

    public ActionTask(Object target, int code){
        this.code = code;
        this.target = target;
    }

    /**
     * Object the chosen branch acts on; its required type depends on code.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (code){
            // Runs a ContextTask with code 1 on a new executor with no core threads and at most
            // one thread, so the work leaves the calling thread and the worker can end once it is
            // idle.
            case 22:new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextTask((Context) target, 1));break;
            // The stop flag is set before updateState so the update sees the request.
            case 21:((SessionController) target).stopRequested = true;((SessionController) target).updateState();break;
            // An exception from F(false) is stored in C, wrapped in an IOException, instead of
            // escaping run.
            case 20:try{((DashMediaSource) target).F(false);}catch(Exception e){((DashMediaSource) target).C = new IOException(e);}break;
            case 19:((PopupController) target).dismiss();break;
            case 18:{
                androidx.appcompat.view.menu.h_2 item = null;
                // Either link may be null; nothing is collapsed unless both the presenter and its
                // item exist.
                Toolbar.f_2 presenter = ((Toolbar) target).L;
                if(presenter != null){item = presenter.b;}
                if(item != null){item.collapseActionView();}
            }break;
            case 17:{
                OutputTracker tracker = (OutputTracker) target;
                // Acts only once idleTimeMs reaches 300000: 299999 does nothing, while 300000
                // marks the owner stalled and resets the counter to 0.
                if(tracker.idleTimeMs >= 300000L){tracker.owner.this$0.stalled = true;tracker.idleTimeMs = 0L;}
            }break;
            case 16: ((ListenerGroup) target).sendEvent(-1, new ListenerEvent(3));break;
            case 15: {
                QueuedMessage message = (QueuedMessage) target;
                try {
                    synchronized (message) {}
                    try {
                        // markProcessed(true) runs in finally, so the message is marked processed
                        // even when handling throws; a PlayerError is then logged and rethrown
                        // unchecked because run cannot throw checked exceptions.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (PlayerError e) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }break;
            case 14: SentryFlutterReplayRecorder.c((SentryFlutterReplayRecorder) target);break;
            case 13: CanvasStrategy.a((CanvasStrategy) target);break;
            case 12: AppStartMetrics.a((AppStartMetrics) target);break;
            case 11: AndroidConnectionStatusProvider.a((AndroidConnectionStatusProvider) target);break;
            case 10: AnrProfilingIntegration.a((AnrProfilingIntegration) target);break;
            case 9: CallkitIncomingActivity.a((CallkitIncomingActivity) target);break;
            case 8: androidx.fragment.app.g_2.a((androidx.fragment.app.g_2) target);break;
            case 7: Futures.b((ScheduledFuture) target);break;
            case 6: LiveDataObservable.d((LiveDataObservable) target);break;
            case 5: ((CameraStateRegistry.OnConfigureAvailableListener) target).onConfigureAvailable();break;
            case 4: Camera2CameraControl.d((Camera2CameraControl) target);break;
            case 3: ((FrameProcessor.Task) target).finish();break;
            case 2: ((FrameController) target).frameSink.onEnded();break;
            case 1: ((MethodChannel.Result) target).success(null);break;
            // A released period is skipped; otherwise checkNotNull throws NullPointerException
            // when no callback is set.
            case 0: {ProgressivePeriod period = (ProgressivePeriod) target;if(!period.released){Preconditions.checkNotNull(period.callback).onContinueLoadingRequested(period);}}break;
            // Any unlisted code assumes a HandlerThread and quits it.
            default: ((HandlerThread) target).quit();break;
        }
    }

    /**
     * Only the message is stored, and code 15 makes run deliver it.
     */
    public ActionTask(PlaybackThread thread, QueuedMessage message){
        this.code = 15;
        this.target = message;
    }
}
