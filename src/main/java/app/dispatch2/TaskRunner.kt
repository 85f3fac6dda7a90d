/*
 * Works like CallbackDispatcher: it holds an integer selector and two untyped values, and when run
 * it casts them to the types that kind expects before acting. The actions include notifying video
 * and decoder listeners, feeding a recorder or capture controller, sending results or errors over
 * Flutter channels, and measuring PDF page widths. Others release wake and Wi-Fi locks, reroute
 * audio, report playback metrics or acquire a DRM session. Kinds 18 and 19 are the lock releases
 * that CallbackDispatcher kinds 24 and 25 start on their own threads. Kinds 3 and 17 act on the
 * same recorder and deferred-callback state as its kinds 4 and 22.
 */
package app.dispatch2

import pdf.PdfPageReader
import video.VideoListener
import encoding.AudioRecorder
import events.ErrorReporter
import capture.CaptureController
import capture.CaptureTask
import decoder.DecoderInput
import scanner.ScanResultSender
import mediautil.DeferredCallback
import util.ValueConsumer
import mediautil.WakeLockManager
import mediautil.WifiLockManager
import player.MediaEvent
import analytics.PlaybackMetricsReporter
import audio.AudioRouteUtils
import audio.AudioRouteState
import playback.AudioRouting2
import audio.RouterHolder
import audio.TextTrackHolder
import drm.DrmSessionManager
import consumers.SurfaceFinalizer
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.N_2
import androidx.fragment.app.d_2

import android.media.AudioDeviceInfo
import android.media.metrics.PlaybackMetrics
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.util.Log
import android.view.Surface
import android.view.Window

import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.LiveData

import com.google.common.base.Preconditions

import dev.steenbakker.mobile_scanner.MobileScannerHandler

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.sentry.Breadcrumb
import io.sentry.IScopes
import io.sentry.SentryWrapper
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.User

import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

import org.apache.tika.parser.external.ExternalParser

/** Runs one of several deferred tasks on [target] with [argument], selected by [kind]. */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as ValueConsumer).accept(argument)
            1 -> {
                val holder = target as VideoListener.ListenerHolder
                val error = argument as Exception
                val listener = holder.listener
                listener.onVideoCodecError(error)
            }
            2 -> {
                val holder = target as VideoListener.ListenerHolder
                val event = argument as MediaEvent
                val listener = holder.listener
                listener.onVideoEnabled(event)
            }
            3 -> {
                val recorder = target as AudioRecorder
                // Replaces the recorder's semaphore with the given one. Pending segments are
                // drained only when currentIndex is non-negative, the same check
                // CallbackDispatcher kind 4 uses.
                recorder.permits = argument as Semaphore
                if (recorder.currentIndex >= 0) {
                    recorder.processPending()
                }
            }
            4 -> {
                val reporter = target as ErrorReporter
                val error: Throwable = argument as Exception
                val sink: EventChannel.EventSink? = reporter.eventSink
                if (sink != null) {
                    // Errors go out with code "-1", the exception's message (which may be null)
                    // and the exception itself as details. With no sink, they are dropped.
                    sink.error("-1", error.message, error)
                }
            }
            // Reports each page's width in page order as a DoubleArray. For example, three pages
            // 612, 612 and 842 wide give [612.0, 612.0, 842.0], and a document with no pages gives
            // an empty array. Any exception, such as one from opening a page, replaces the whole
            // result with PAGE_WIDTH_ERROR, so no partial list is sent.
            5 -> {
                val reader = target as PdfPageReader
                val result = argument as MethodChannel.Result
                try {
                    val pageCount = reader.renderer.pageCount
                    val widths = DoubleArray(pageCount)
                    for (i in 0 until pageCount) {
                        // use closes each page before the next one is opened, including when
                        // reading its width throws.
                        reader.renderer.openPage(i).use { page ->
                            widths[i] = page.width.toDouble()
                        }
                    }
                    result.success(widths)
                } catch (e: Exception) {
                    result.error("PAGE_WIDTH_ERROR", e.message, null)
                }
            }
            6 -> {
                val controller = target as CaptureController
                val task = argument as CaptureTask
                // The action runs first. If it throws, currentTask keeps its old value and
                // onTaskStarted is not called.
                task.action.run()
                controller.currentTask = task
                controller.onTaskStarted.run()
            }
            // Kinds 7 to 11, 14, 15 and 20 to 24 only forward the cast values to a static helper
            // on the named class.
            7 -> Preview.c(target as Preview.SurfaceProvider, argument as SurfaceRequest)
            8 -> SurfaceRequest.h(
                target as SurfaceRequest.TransformationInfoListener,
                argument as SurfaceRequest.TransformationInfo
            )
            9 -> SurfaceRequest.i(target as SurfaceFinalizer, argument as Surface)
            10 -> MappingRedirectableLiveData.a(target as MappingRedirectableLiveData<*>, argument as LiveData<*>)
            11 -> DualSurfaceProcessor.g(target as DualSurfaceProcessor, argument as SurfaceRequest)
            12 -> {
                val operation = target as N_2.c_2
                val effect = argument as d_2.g_2
                // Logs only when verbose fragment logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
                operation.c(effect)
            }
            13 -> {
                val controller = target as N_2
                val operation = argument as N_2.b_2
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            14 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            15 -> MobileScannerHandler.g(target as MobileScannerHandler, argument as String)
            16 -> {
                val sender = target as ScanResultSender
                val results = argument as ArrayList<*>
                sender.result.success(results)
            }
            17 -> {
                val callback = target as DeferredCallback
                // Decrements before comparing, so each run uses up one count. Starting from 2, the
                // first run leaves 1 and delivers nothing, and the second reaches 0 and delivers
                // its own argument. Arguments from earlier runs are never delivered.
                if (--callback.pendingCount == 0) {
                    callback.deliver(argument)
                }
            }
            18 -> {
                val holder = target as WakeLockManager.WakeLockHolder
                val flag = argument as AtomicBoolean
                // The flag check and the release happen under the holder's monitor, so other code
                // that synchronizes on the same holder cannot run between them. A false flag or a
                // null lock means nothing is released.
                synchronized(holder) {
                    if (flag.get()) {
                        val wakeLock: PowerManager.WakeLock? = holder.wakeLock
                        if (wakeLock != null) {
                            wakeLock.release()
                        }
                    }
                }
            }
            19 -> {
                val holder = target as WifiLockManager.WifiLockHolder
                val flag = argument as AtomicBoolean
                // Same locked check-and-release as kind 18, applied to the Wi-Fi lock.
                synchronized(holder) {
                    if (flag.get()) {
                        val wifiLock: WifiManager.WifiLock? = holder.wifiLock
                        if (wifiLock != null) {
                            wifiLock.release()
                        }
                    }
                }
            }
            20 -> SentryWrapper.a(target as IScopes, argument as Runnable)
            21 -> SentryFrameMetricsCollector.c(target as SentryFrameMetricsCollector, argument as Window)
            22 -> NdkScopeObserver.e(target as NdkScopeObserver, argument as Breadcrumb)
            23 -> NdkScopeObserver.d(target as NdkScopeObserver, argument as String)
            24 -> PersistingScopeObserver.c(target as PersistingScopeObserver, argument as User)
            25 -> {
                val reporter = target as PlaybackMetricsReporter
                val metrics = argument as PlaybackMetrics
                reporter.session.reportPlaybackMetrics(metrics)
            }
            26 -> {
                val holder = target as TextTrackHolder
                val decoderName = argument as String
                val listener = holder.listener
                listener.player.analytics.onDecoderReleased(decoderName)
            }
            27 -> {
                val routeListener = target as AudioRouting2.AudioRouteListener
                val device = argument as AudioDeviceInfo
                // Ignored unless a callback is set. The state changes only when the device differs
                // from routedDevice, so repeated reports of the same device do nothing. The new
                // device is stored before resolve recomputes the route from the context,
                // attributes and device.
                if (routeListener.callback != null) {
                    val routeState: AudioRouteState? =
                        (routeListener.listener as RouterHolder.Listener).owner.routeState
                    if (routeState != null && device != routeState.routedDevice) {
                        routeState.routedDevice = device
                        routeState.update(AudioRouteUtils.resolve(routeState.context, routeState.attributes, device))
                    }
                }
            }
            // Kind 28 forwards the process and stream to ExternalParser's static helper. Every
            // unmatched kind falls to the DRM branch below.
            28 -> ExternalParser.b(target as Process, argument as InputStream)
            else -> {
                val holder = target as DrmSessionManager.DrmSessionHolder
                val format = argument as DecoderInput
                val manager = holder.manager
                // A session is acquired only while prepareCount is non-zero and the holder has not
                // been released. checkNotNull throws NullPointerException if playbackLooper is
                // null. The holder joins activeHolders only after acquireSession returns.
                if (manager.prepareCount != 0 && !holder.released) {
                    holder.session = manager.acquireSession(
                        Preconditions.checkNotNull(manager.playbackLooper),
                        holder.eventDispatcher,
                        format,
                        false
                    )
                    manager.activeHolders.add(holder)
                }
            }
        }
    }
}
