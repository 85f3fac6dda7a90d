/*
 * Holds an object and an integer code and, when run, casts the object for that code and performs
 * one callback on it. The callbacks include updating a session, popup or DASH source, starting an
 * audio encoder, posting a generated audio session id and reposting a vsync listener. Any unlisted
 * code recreates an Activity. Fields are fixed at construction, so one task always performs the
 * same action, and a mismatched object surfaces only as a ClassCastException inside run. The
 * recreation path reads static reflective handles from ActivityRecreation and posts its helpers to
 * that class's main handler.
 */
package app.dispatch2;

import audio.AudioRecorder;
import compat.ActivityRecreation;
import compat.TokenCheck;
import compat.UnregisterCallbacks;
import host.HostActivity;
import mediautil.AudioSessionHolder;
import mediautil.HandlerWrapper;
import output.OutputWriter;
import playback.AudioManagers;
import playback.ReceiverRegistration;
import player.PlayerCallbacks;
import popup.PopupController;
import results.SuccessSender;
import runnables.ArgTask;
import sessions.SessionController;
import video.FrameProcessor;
import video.FrameTimer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.lifecycle.ComputableLiveData;
import androidx.media3.exoplayer.dash.DashMediaSource;

import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.screenshot.PixelCopyStrategy;
import io.sentry.flutter.SentryFlutterReplayRecorder;
import io.sentry.metrics.MetricsBatchProcessor;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CallbackTask implements Runnable {
    /**
     * Chooses the branch in run; codes other than 0 to 18 take the Activity recreation branch.
     */
    public final int code;
    public final Object target;

    public CallbackTask(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.code) {
            // A finishing activity is left alone; on API 28 (P) and later recreate is called
            // directly, and older releases try the reflective relaunch below first.
            default: {
                Activity activity = (Activity)this.target;
                if (activity.isFinishing()) break;
                Handler handler = ActivityRecreation.mainHandler;
                Method method = ActivityRecreation.relaunchMethod;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    break;
                }
                // The reflective path is tried only if a stop method handle exists and, on API 26
                // or 27, the relaunch method was also found; otherwise control drops to the plain
                // recreate.
                if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || method != null) && (ActivityRecreation.stopMethod != null || ActivityRecreation.legacyStopMethod != null)) {
                    try {
                        // A null token or null activity thread also falls through to the plain
                        // recreate at the end.
                        Object token = ActivityRecreation.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreation.threadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The lifecycle callbacks are registered and the TokenCheck posted
                                // before relaunching, so both are in place for this token before
                                // the relaunch starts.
                                ActivityRecreation.LifecycleCheck callbacks = new ActivityRecreation.LifecycleCheck(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new TokenCheck(callbacks, token));
                                try {
                                    // Only API 26 and 27 invoke the relaunch method reflectively,
                                    // passing the token and null or false for every other
                                    // argument; other pre-P releases call recreate here.
                                    if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                                        method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Unregistering is posted in finally to the same handler after
                                    // TokenCheck, so the callbacks stay registered until that
                                    // check has run, even if the relaunch throws.
                                    handler.post(new UnregisterCallbacks(application, callbacks));
                                }
                                // Leaving here skips the plain recreate, so the activity is
                                // relaunched only once.
                                break;
                            }
                        }
                    } catch (Throwable throwable) {
                        // any failure falls back to a plain recreate below
                    }
                }
                // Reached when the reflective path is unavailable, a lookup returned null, or any
                // reflective step threw.
                activity.recreate();
                break;
            }
            case 18: {
                ((SessionController)this.target).updateState();
                break;
            }
            case 17: {
                ((DashMediaSource)this.target).H();
                break;
            }
            case 16: {
                ((PopupController)this.target).update(false);
                break;
            }
            case 15: {
                PlayerCallbacks player = (PlayerCallbacks)this.target;
                AudioSessionHolder holder = player.audioSession;
                Context context = player.context;
                // Asks the system audio manager for a fresh session id each time this branch runs.
                int generated = AudioManagers.get(context).generateAudioSessionId();
                // -1 means no session id could be generated
                Integer sessionId = (Integer)(holder.sessionId = generated != -1 ? generated : 0);
                // The id is also stored on the holder, and the task with code 22 is posted only
                // while the holder's handler thread is alive; otherwise it is dropped.
                ArgTask task = new ArgTask(22, holder, sessionId);
                HandlerWrapper handler = holder.handler;
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(task);
                }
                break;
            }
            case 14: {
                MetricsBatchProcessor.a((MetricsBatchProcessor)this.target);
                break;
            }
            case 13: {
                SentryFlutterReplayRecorder.e((SentryFlutterReplayRecorder)this.target);
                break;
            }
            case 12: {
                PixelCopyStrategy.d((PixelCopyStrategy)this.target);
                break;
            }
            case 11: {
                ReplayIntegration.c((ReplayIntegration)this.target);
                break;
            }
            case 10: {
                AndroidConnectionStatusProvider.c((AndroidConnectionStatusProvider)this.target);
                break;
            }
            case 9: {
                ReceiverRegistration.Receiver receiver = (ReceiverRegistration.Receiver)this.target;
                // State 3 is applied only while the registration is still marked registered, so a
                // broadcast arriving after unregistering has no effect.
                if (receiver.this$0.registered) {
                    ((PlayerCallbacks.ComponentListener)receiver.listener).this$0.applyState(3, false);
                }
                break;
            }
            case 8: {
                HostActivity.refresh((HostActivity)this.target);
                break;
            }
            case 7: {
                ComputableLiveData.b((ComputableLiveData)this.target);
                break;
            }
            case 6: {
                androidx.fragment.app.E_2.c(4, (ArrayList)this.target);
                break;
            }
            case 5: {
                DualSurfaceProcessor.d((DualSurfaceProcessor)this.target);
                break;
            }
            case 4: {
                ((SuccessSender)this.target).result.notImplemented();
                break;
            }
            case 3: {
                AudioRecorder recorder = (AudioRecorder)this.target;
                // Bytes per microsecond are derived from the format: at 44100 Hz and 2 channels
                // this is 2 × 44100 × 2 × 0.000001 = 0.1764.
                MediaFormat format = recorder.format;
                // 16-bit samples: bytes per microsecond of audio
                recorder.bytesPerMicrosecond = 16 / 8.0F * format.getInteger("sample-rate") * format.getInteger("channel-count") * 1e-06F;
                MediaCodec codec = null;
                try {
                    // Codec callbacks run on a handler bound to the recorder's looper; the codec
                    // is configured as an encoder and started before the writer is created.
                    codec = MediaCodec.createByCodecName(recorder.codecName);
                    codec.setCallback(recorder.new CodecCallback(), new Handler(recorder.getLooper()));
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    codec.start();
                    OutputWriter writer = recorder.writerFactory.create(recorder.config.outputPath);
                    // The codec and writer are stored only after every step succeeded, so a
                    // failure leaves both fields as they were.
                    recorder.codec = codec;
                    recorder.writer = writer;
                } catch (Exception e) {
                    // On any failure a codec that was created is released, the recorder is flagged
                    // failed and cleaned up, and the listener receives the exception.
                    if (codec != null) {
                        codec.release();
                    }
                    recorder.failed = true;
                    recorder.cleanUp();
                    recorder.listener.onError(e);
                }
                break;
            }
            case 2: {
                FrameTimer.VsyncListener listener = (FrameTimer.VsyncListener)this.target;
                // Registers the same listener with its choreographer again for the next vsync.
                listener.choreographer.postVsyncCallback(listener);
                break;
            }
            case 1: {
                ((FrameProcessor.Task)this.target).process();
                break;
            }
            case 0: {
                ((ProgressivePeriod)this.target).maybeFinishPrepare();
            }
        }
    }
}
