/*
 * A single Runnable stores an integer selector, a target and an argument, and only when run casts
 * both objects to the types that selector expects and performs one action. The actions include
 * forwarding a value to a listener, delivering a bitmap, measuring the pages of a PDF, moving a
 * job from pending to active, and running a task before scheduling the next one. Because every
 * cast happens inside run, a kind paired with the wrong target or argument type fails with a
 * ClassCastException when the runnable executes, not when it is constructed.
 */
package app.dispatch2

import android.graphics.Bitmap
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.util.Pair
import android.view.Window

import androidx.camera.core.CameraX
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.concurrent.futures.CallbackToFutureAdapter

import analytics.MetricsReporter
import audio.AudioSinkRelay
import concurrent.OrderedExecutor
import decoder.DecodingRenderer
import events.JobEvent
import extractor.SeekIndex
import host.HostController
import host.HostEvent
import imaging.BitmapTask
import jobs.Job
import jobs.JobEventSink
import jobs.JobQueue
import jobs.JobRunner
import pdf.PdfDocumentHandler
import player.VideoDimensions
import playback.DecoderCounts
import playback.FormatInput
import playback.SourceList
import playback.TrackConfig
import playlist.PlaylistInfo
import playlist.PlaylistLoad
import session.SessionHandler
import video.DecoderEventListener
import video.VideoOutput

import dev.steenbakker.mobile_scanner.MobileScannerHandler
import dev.steenbakker.mobile_scanner.objects.MobileScannerStartParameters

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.sentry.android.core.anr.AnrProfileManager
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.Request
import io.sentry.protocol.User

import java.util.HashSet

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Kinds 0 through 26 are matched explicitly; every other value, including negatives,
        // reaches the final branch and treats target as a DecodingRenderer.
        when(kind) {
            0 -> (target as ProgressivePeriod).applySeekMap(argument as SeekIndex?)
            1 -> (target as VideoOutput.Listener).onVideoSizeChanged(argument as VideoDimensions?)
            2 -> with(target as DecoderEventListener.Dispatcher) { listener.onDisabled(argument as DecoderCounts?) }
            3 -> with(target as DecoderEventListener.Dispatcher) { listener.onDecoderReleased(argument as String?) }
            4 -> with(target as BitmapTask) { argument as Bitmap; callback.onBitmap(argument) }
            5 -> with(target as PdfDocumentHandler) {
                argument as MethodChannel.Result
                try {
                    // Builds one height per page in page order, so a three-page document replies
                    // with a three-element array of each page's height as a double.
                    val pageCount = renderer.pageCount
                    val heights = DoubleArray(pageCount)
                    // A page count of zero makes the range 0..-1 empty, so the caller receives an
                    // empty array.
                    for (i in 0..pageCount-1) {
                        val page = renderer.openPage(i)
                        // use closes each page, even if reading its height throws, before the next
                        // page is opened.
                        heights[i] = page.use { page -> page.height.toDouble() }
                    }
                    argument.success(heights)
                }catch (e: java.lang.Exception) {
                    // Any exception while counting or opening pages replies with the
                    // PAGE_HEIGHT_ERROR code and the exception message, and the partly filled
                    // array is discarded.
                    argument.error("PAGE_HEIGHT_ERROR", e.message, null)
                }
            }
            6 -> (target as JobEventSink).publish(argument as JobEvent?)
            7 -> with(target as JobQueue) {
                argument as Job
                // Locks the queue so that the snapshot, the move from pending to active, and every
                // refresh form one step relative to other code that locks the same queue.
                synchronized(this) {
                    // The snapshot is taken before the job is added, so the loop below refreshes
                    // only jobs that were already active; a job that was already active is
                    // refreshed twice.
                    val set = HashSet(active)
                    pending.remove(argument)
                    active.add(argument)
                    // A null handle or a null callback counts as not finished. In that case, or
                    // when the owner is not finished, a non-null current id is dropped from
                    // idIndex.
                    if ( argument.handle == null ||
                        argument.handle!!.callback == null ||
                        !(argument.handle!!.callback as JobRunner.CompletionHook).owner.isFinished()
                    ) {
                        if (argument.handle?.currentId() != null) {
                            idIndex.remove(argument.handle?.currentId())
                        }
                    }
                    refresh(argument)
                    set.forEach { queued -> refresh(queued) }
                }
            }
            8 -> CameraX.b(target as CameraX?, argument as CallbackToFutureAdapter.Completer<Void>?)
            9 -> SurfaceRequest.b(target as SurfaceRequest.TransformationInfoListener?, argument as SurfaceRequest.TransformationInfo?)
            10 -> CameraRepository.a(target as CameraRepository?, argument as CameraInternal?)
            11 -> ConstantObservable.a(target as ConstantObservable<Any?>?, argument as Observable.Observer<Any?>?)
            12 -> LiveDataObservable.f(target as LiveDataObservable<Any?>?, argument as Observable.Observer<Any?>?)
            13 -> HostController.handle(target as HostController?, argument as HostEvent?)
            14 -> MobileScannerHandler.n(target as MethodChannel.Result?, argument as MobileScannerStartParameters?)
            15 -> with(target as OrderedExecutor.Task) {
                argument as Runnable
                try {
                    // The finally block calls scheduleNext even when the task throws, so the
                    // following tasks still run; the exception still propagates to the caller.
                    argument.run()
                }finally {
                    scheduleNext()
                }
            }
            16 -> JavaScriptChannel.a(target as JavaScriptChannel?, argument as String?)
            17 -> AnrProfilingIntegration.c(target as AnrProfilingIntegration?, argument as AnrProfileManager?)
            18 -> SentryFrameMetricsCollector.d(target as SentryFrameMetricsCollector?, argument as Window?)
            19 -> NdkScopeObserver.b(target as NdkScopeObserver?, argument as User?)
            20 -> PersistingScopeObserver.i(target as PersistingScopeObserver?, argument as Request?)
            21 -> {
                // Either element of the pair may be null and is passed on unchanged.
                argument as Pair<Int?, PlayableSource.PeriodId?>
                (target as SourceList.ForwardingListener).outer.eventSink.onSessionEvent(argument.first, argument.second)
            }
            22 -> (target as MetricsReporter).session.reportTrackChangeEvent(argument as TrackChangeEvent)
            23 -> (target as MetricsReporter).session.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            24 -> (target as AudioSinkRelay).listener.outer.eventDispatcher.onTrackConfig(argument as TrackConfig?)
            // The span's right and left values are passed in that order.
            25 -> with(target as SessionHandler.Span) { argument as SessionHandler; argument.applySpan(right, left) }
            26 -> (target as PlaylistLoad).bundle.outer.listener.onPlaylistUri((argument as PlaylistInfo).uri)
            else -> with(target as DecodingRenderer) { argument as FormatInput?; pendingState.set(buildState(argument, config, 0)) }
        }
    }
}
