/*
 * Holds an object and an integer code and, when run, casts the object for that code and performs
 * one step, most of them single calls into the object's own class. Any code above 28, or below 0,
 * reaches the default, which treats the object as an SsMediaSource. Code 3 builds an emoji
 * metadata repository from a fetched font. It hands the repository, or the failure, to a value
 * read from loader.h under the lock on loader.d, and ends with loader.b() in either case. Fields
 * are fixed at construction, and the cast happens only in run.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.ComputableLiveData;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import analytics.EventCollector;
import analytics.EventListener;
import callbacks.ResultCallback;
import capture.CaptureHandler;
import errors.ErrorHandler;
import events.EventTimeTask;
import fonts.FontResult;
import futures.TaskFuture;
import mediautil.NetworkReceiverManager;
import metadata.MetadataReader;
import playback.ReceiverRegistration;
import sessions.SessionManager;
import tasks.PendingTask;
import textutil.SectionNames;
import typeface.FontFiles;
import typeface.TypefaceFactory;
import video.FrameController;
import video.FrameQueue;

import com.hiennv.flutter_callkit_incoming.FlutterCallkitIncomingPlugin;

import dev.steenbakker.mobile_scanner.MobileScanner;

import io.sentry.android.core.internal.modules.AssetsModulesLoader;
import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.android.replay.RootViewsSpy;
import io.sentry.android.replay.screenshot.CanvasStrategy;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.flutter.SentryFlutterReplayRecorder;
import io.sentry.logger.LoggerBatchProcessor;

import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function0;

import org.apache.tika.parser.external.ExternalParser;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run.
     */
    public final int code;
    public final Object target;

    public DispatchTask(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (code) {
            // Only the period's lengthKnown flag changes.
            case 0: {
                ((ProgressivePeriod)target).lengthKnown = true;
                break;
            }
            case 1: {
                ((FrameController.StateListener)target).this$0.frameSink.onStateChanged();
                break;
            }
            // Takes one frame off the pending count.
            case 2: {
                ((FrameQueue)target).pendingFrames--;
                break;
            }
            case 3: {
                androidx.emoji2.text.g_2.b_2 loader = (androidx.emoji2.text.g_2.b_2)target;
                // If loader.h is null under the lock, the branch returns at once without fetching
                // and without calling loader.b().
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.c();
                    int status = font.statusCode;
                    // A status of 2 only passes through the lock; any non-zero status, 2 included,
                    // then throws and is reported through the catch below.
                    if (status == 2) {
                        // only passes through the lock, nothing is done while holding it
                        synchronized (loader.d) {
                        }
                    }
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    androidx.emoji2.text.h_2 repo;
                    // Each Trace section is closed in a finally block, so begin and end calls stay
                    // paired even when typeface creation or metadata reading throws.
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        FontResult[] fonts = new FontResult[]{font};
                        Trace.beginSection(SectionNames.format("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFiles.mapFont(loader.a, font.uri);
                        // Both the mapped font file and the typeface are required; if either is
                        // null the failure path runs.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.h_2(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.d) {
                        // loader.h is read again under the lock because it can change while the
                        // font loads; when it is null, the repository goes to no callback.
                        androidx.emoji2.text.d_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // loader.b() runs after both success and failure, outside the lock.
                    loader.b();
                } catch (Throwable throwable) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(throwable);
                        }
                    }
                    loader.b();
                }
                break;
            }
            case 4: {
                Future future = (TaskFuture)target;
                // A cancelled future is skipped; otherwise get blocks until it completes, and any
                // exception it throws, such as an ExecutionException, goes to ErrorHandler instead
                // of escaping run.
                if (!future.isCancelled()) {
                    try {
                        future.get();
                    } catch (Exception e) {
                        ErrorHandler.handle(e);
                    }
                }
                break;
            }
            case 5: {
                ((Function0)target).invoke();
                break;
            }
            case 6: {
                CaptureHandler handler = (CaptureHandler)target;
                ArrayList pending = handler.pendingTasks;
                // Pending tasks run in order from the head, and each is removed only after its
                // action returns. The loop stops as soon as failure is set, leaving the remaining
                // tasks queued. A task that throws stays at the head and the exception leaves run.
                while (!pending.isEmpty() && handler.failure == null) {
                    ((PendingTask)pending.get(0)).action.run();
                    pending.remove(0);
                }
                break;
            }
            case 7: {
                Futures.i((ScheduledFuture)target);
                break;
            }
            case 8: {
                ((SurfaceRequest)target).willNotProvideSurface();
                break;
            }
            case 9: {
                ((DeferrableSurface)target).decrementUseCount();
                break;
            }
            case 10: {
                ComputableLiveData.a((ComputableLiveData)target);
                break;
            }
            case 11: {
                FlutterCallkitIncomingPlugin.Companion.b(target);
                break;
            }
            case 12: {
                MobileScanner.e((MobileScanner)target);
                break;
            }
            case 13: {
                ReceiverRegistration registration = (ReceiverRegistration)target;
                // Unregisters the registration's own receiver from the context it stores.
                registration.context.unregisterReceiver(registration.receiver);
                break;
            }
            case 14: {
                NetworkReceiverManager.Notifier notifier = (NetworkReceiverManager.Notifier)target;
                // The listener is told the current state only if the reference still yields one;
                // otherwise the notification is dropped.
                NetworkReceiverManager.Listener listener = notifier.listenerRef.get();
                if (listener != null) {
                    listener.onStateChanged(notifier.this$0.currentState());
                }
                break;
            }
            case 15: {
                AssetsModulesLoader.a((AssetsModulesLoader)target);
                break;
            }
            case 16: {
                AndroidConnectionStatusProvider.e((AndroidConnectionStatusProvider)target);
                break;
            }
            case 17: {
                AppStartMetrics.b((AppStartMetrics)target);
                break;
            }
            case 18: {
                NdkScopeObserver.a((NdkScopeObserver)target);
                break;
            }
            case 19: {
                RootViewsSpy.Companion.a((RootViewsSpy)target);
                break;
            }
            case 20: {
                CanvasStrategy.c((CanvasStrategy)target);
                break;
            }
            case 21: {
                PersistingScopeObserver.g((PersistingScopeObserver)target);
                break;
            }
            case 22: {
                SentryFlutterReplayRecorder.d((SentryFlutterReplayRecorder)target);
                break;
            }
            case 23: {
                LoggerBatchProcessor.a((LoggerBatchProcessor)target);
                break;
            }
            case 24: {
                EventCollector collector = (EventCollector)target;
                // The event is sent with the current event time before the listeners are released,
                // so they still receive it.
                EventListener.EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1028, new EventTimeTask(eventTime));
                collector.listeners.release();
                break;
            }
            case 25: {
                ExternalParser.a((InputStream)target);
                break;
            }
            case 26: {
                ((ResultCallback)target).onResult(null);
                break;
            }
            case 27: {
                ((SessionManager.Handle)target).release();
                break;
            }
            case 28: {
                androidx.media3.exoplayer.rtsp.f_2.c((androidx.media3.exoplayer.rtsp.f_2)target);
                break;
            }
            default: {
                ((SsMediaSource)target).C();
            }
        }
    }
}
