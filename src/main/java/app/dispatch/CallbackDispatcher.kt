/*
 * Packs an integer selector and two untyped values into a Runnable. When it runs, it casts both
 * values to the types that selector expects and does one thing with them: forwards a video event,
 * queues or records audio, pushes bytes to a Flutter sink, calls a camera, fragment, scanner or
 * Sentry helper, registers a connectivity receiver, or starts a lock release. Each kind must be
 * paired with matching target and argument types, because a mismatch throws ClassCastException at
 * the cast. Kinds 24 and 25 hand work to TaskRunner on a new thread.
 */
package app.dispatch

import video.VideoListener
import session.SessionHost
import recorder.RecorderCommand
import recorder.RecordingPipeline
import sessionstate.SessionData
import encoding.AudioRecorder
import encoding.Encoder
import recording.RecordingTask
import events.EventSinkHolder
import results.SuccessSender
import capture.CaptureHandler
import consumers.SurfaceFinalizer
import capturedata.CaptureData
import media.VideoSize
import mediautil.DeferredCallback
import mediautil.WakeLockManager
import mediautil.WifiLockManager
import mediautil.NetworkReceiverManager
import player.MediaEvent
import app.dispatch2.TaskRunner

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.media.MediaFormat
import android.view.Surface

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SessionConfig
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraPresenceProvider
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.i_2
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.camera.lifecycle.LifecycleCamera
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.N_2
import androidx.fragment.app.d_2
import androidx.lifecycle.Observer

import dev.steenbakker.mobile_scanner.DeviceOrientationListener
import dev.steenbakker.mobile_scanner.MobileScannerHandler

import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.EventChannel
import io.sentry.ILogger
import io.sentry.SentryOptions
import io.sentry.ShutdownHookIntegration
import io.sentry.android.core.ActivityFramesTracker
import io.sentry.android.core.AppState
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several deferred callbacks on [target] with [argument], selected by [kind]. */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as FontLoader.FontCallback).onTypefaceLoaded(argument as Typeface)
            1 -> {
                val holder = target as VideoListener.ListenerHolder
                val videoSize = argument as VideoSize
                val listener = holder.listener
                listener.onVideoSizeChanged(videoSize)
            }
            2 -> {
                val holder = target as VideoListener.ListenerHolder
                val event = argument as MediaEvent
                // Waits until no other thread holds the event's lock before handing it on
                synchronized(event) {}
                val listener = holder.listener
                listener.onVideoDisabled(event)
            }
            3 -> (target as SessionHost).resume(argument as SessionData, Unit)
            4 -> {
                val recorder = target as AudioRecorder
                val segment = argument as AudioRecorder.PendingSegment
                // Segments that arrive after the recorder is released are dropped. Otherwise the
                // segment is queued, and processPending runs only while currentIndex is
                // non-negative; with a negative index the segment stays queued. TaskRunner kind 3
                // calls processPending under the same index check.
                if (!recorder.released) {
                    recorder.pendingSegments.add(segment)
                    if (recorder.currentIndex >= 0) {
                        recorder.processPending()
                    }
                }
            }
            // Runs a whole recording session on the calling thread and returns only when
            // shouldContinue turns false or an exception occurs. The latch is counted down once
            // after the pipeline and encoder have started, so a waiting starter can proceed. It is
            // counted down again in finally, so a failure during setup also frees the waiter; a
            // countDown on a latch already at zero has no effect.
            5 -> {
                val task = target as RecordingTask
                val latch = argument as CountDownLatch
                // These stay nullable outside the try so that finally can pass release whichever
                // of the encoder and pipeline was created before a failure. Both are still null if
                // the factory throws.
                var pipeline: RecordingPipeline? = null
                var encoder: Encoder? = null
                try {
                    val created = task.encoderFactory().create(task.config, task)
                    val newEncoder = created.first as Encoder
                    encoder = newEncoder
                    val format = created.second as MediaFormat
                    val newPipeline = RecordingPipeline(task.config, format)
                    pipeline = newPipeline
                    newPipeline.audioRecord.startRecording()
                    newEncoder.start()
                    // Observers see the new pipeline, recording true and paused false before
                    // RECORD is announced and before the latch frees the starter.
                    task.pipeline = newPipeline
                    task.recording.set(true)
                    task.paused.set(false)
                    task.resumeSignal.release()
                    task.callback.stateListener.onStateChanged(RecorderCommand.RECORD)
                    latch.countDown()
                    while (task.shouldContinue()) {
                        // Pausing applies only when a pauseCallback is set. Each pass through a
                        // paused state announces PAUSE, then blocks on resumeSignal until a permit
                        // is released. After waking, the loop checks shouldContinue and the paused
                        // flag again before it reads.
                        if (task.pauseCallback != null && task.paused.get()) {
                            task.callback.stateListener.onStateChanged(RecorderCommand.PAUSE)
                            task.resumeSignal.acquire()
                            continue
                        }
                        val bytes = newPipeline.read()
                        if (bytes.isEmpty()) {
                            continue
                        }
                        newEncoder.encode(bytes)
                    }
                } catch (e: Exception) {
                    // Any Exception goes to the callback's onError, including an interruption
                    // while blocked on resumeSignal, and the finally block still releases
                    // resources.
                    task.callback.onError(e)
                } finally {
                    latch.countDown()
                    task.pipeline = null
                    task.release(pipeline, encoder)
                }
            }
            6 -> {
                val holder = target as EventSinkHolder
                val bytes = argument as ByteArray
                val sink: EventChannel.EventSink? = holder.eventSink
                // With no sink attached, the bytes are dropped without an error.
                if (sink != null) {
                    sink.success(bytes)
                }
            }
            7 -> (target as SuccessSender).result.success(argument)
            8 -> (target as CaptureHandler).handle(argument as CaptureData)
            // Kinds 9 through 18 do no work beyond the casts: each forwards target and argument to
            // a static helper on the class it names.
            9 -> Camera2CameraControl.c(target as Camera2CameraControl, argument as CallbackToFutureAdapter.Completer<*>)
            10 -> ImageAnalysis.a(target as SafeCloseImageReaderProxy, argument as SafeCloseImageReaderProxy)
            11 -> Preview.b(target as Preview, argument as CameraInternal)
            12 -> SurfaceRequest.f(target as SurfaceFinalizer, argument as Surface)
            13 -> CameraPresenceProvider.g(target as CameraInternal, argument as Observer<*>)
            14 -> CameraPresenceProvider.e(target as CameraInfoInternal, argument as i_2)
            15 -> LiveDataObservable.g(target as LiveDataObservable<*>, argument as CallbackToFutureAdapter.Completer<*>)
            16 -> Threads.a(target as Runnable, argument as CountDownLatch)
            17 -> SurfaceProcessorWithExecutor.a(target as SurfaceProcessorWithExecutor, argument as SurfaceOutput)
            18 -> LifecycleCamera.a(target as ResolvedFeatureGroup, argument as SessionConfig)
            19 -> {
                val controller: N_2 = target as d_2
                val operation = argument as N_2.c_2
                controller.a(operation)
            }
            20 -> DeviceOrientationListener.a(target as DeviceOrientationListener, argument as PlatformChannel.DeviceOrientation)
            21 -> MobileScannerHandler.m(target as MobileScannerHandler, argument as List<*>)
            22 -> {
                val callback = target as DeferredCallback
                // Delivers only if pendingCount is already zero, and leaves the count unchanged.
                // TaskRunner kind 17 instead decrements first and delivers when the count reaches
                // zero.
                if (callback.pendingCount == 0) {
                    callback.deliver(argument)
                }
            }
            23 -> {
                val manager = target as NetworkReceiverManager
                val context = argument as Context
                // Each run builds a fresh filter and a new ConnectivityReceiver instance, so
                // running this kind twice registers two receivers with the context.
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(manager.ConnectivityReceiver(), filter)
            }
            24 -> {
                val manager = target as WakeLockManager
                val flag = argument as AtomicBoolean
                val holder = manager.lockHolder
                // The flag is checked here so no thread starts when it is false. TaskRunner kind
                // 18 checks it again under the holder's lock, because it may change before the new
                // thread runs. The release happens on that named thread, not on the caller's.
                if (flag.get()) {
                    Thread(TaskRunner(18, holder, flag), "ExoPlayer:WakeLockManager").start()
                }
            }
            25 -> {
                val manager = target as WifiLockManager
                val flag = argument as AtomicBoolean
                val holder = manager.lockHolder
                // Same handoff as the wake lock case, using TaskRunner kind 19 for the Wi-Fi lock.
                if (flag.get()) {
                    Thread(TaskRunner(19, holder, flag), "ExoPlayer:WifiLockManager").start()
                }
            }
            26 -> ShutdownHookIntegration.a(target as ShutdownHookIntegration, argument as SentryOptions)
            27 -> ActivityFramesTracker.b(target as ActivityFramesTracker, argument as Activity)
            // Every kind not matched above, including negatives and values over 28, falls through
            // to the frame metrics collector branch below.
            28 -> AppState.c(target as AppState, argument as AppState.LifecycleObserver)
            else -> SentryFrameMetricsCollector.e(target as SentryFrameMetricsCollector, argument as ILogger)
        }
    }
}
