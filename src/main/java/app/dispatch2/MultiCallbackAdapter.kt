/*
 * One adapter object implements many single-method callback interfaces: each method casts the
 * stored target to whatever its interface call needs. Only accept, invoke, onFailure,
 * dispatchEvent and run consult kind to choose between alternative uses. The other methods always
 * treat target as one type. As with the runnable, a mismatched target fails with a
 * ClassCastException only when that callback is invoked.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.util.LongSparseArray

import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.liangxun.app.MainActivity

import dev.steenbakker.mobile_scanner.MobileScanner

import ApiError
import ToggleApi
import ToggleMessage
import analytics.PlaybackListener
import camera.ProviderSetup
import components.InstanceFactory
import errors.ErrorCode
import extractor.CaptionParser
import gps.LocationFetcher
import handlers.ServiceCheck
import player.MediaInfo
import player.PlayerApi
import playback.PlaybackSnapshot
import playback.TrackConfig
import registry.ComponentInstance
import registry.ComponentLookup
import settings.LocationSettingsReply
import subtitle.SubtitleCue
import support.EventQueue
import tasks.BackgroundTask
import tasks.CompletionListener
import tasks.FailureListener
import ts.SeiPayloadReader
import ts.UserDataPayloadReader
import util.ListenerEvents
import util.ParsableBytes
import util.ValueConsumer

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.videoplayer.VideoPlayer
import io.flutter.plugins.videoplayer.platformview.PlatformVideoViewFactory
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.ScopeCallback
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.hints.Enqueable
import io.sentry.transport.AsyncHttpTransport
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils

import org.apache.tika.sax.SafeContentHandler

/**
 * To compress multiple interface classes into one unique class.
 */
class MultiCallbackAdapter(val target: Any?, val kind: Int):
    SeiQueue.Receiver,
    MethodChannel.MethodCallHandler,
    BasicMessageChannel.MessageHandler<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<Any?, Any?>,
    FailureListener,
    ValueConsumer,
    PlatformVideoViewFactory.VideoPlayerProvider,
    ScopeCallback,
    HintUtils.SentryConsumer<Any?>,
    ListenerEvents.Event,
    InstanceFactory,
    CompletionListener,
    SafeContentHandler.Output,
    EventQueue.Callback
{

    // The event time is not used. Kind 14 matches none of invoke's numbered cases, so listeners
    // receive config through onTrackConfig.
    constructor(eventTime: PlaybackListener.EventStamp?, config: TrackConfig?) : this(config, 14)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = Futures.c(target as ListenableFuture<*>?, completer)

    override fun apply(input: Any?): ListenableFuture<Any?> = LifecycleCameraProviderImpl.c(target as ProviderSetup?, input)

    // Serves Flutter method-channel calls with target as the activity; any unrecognised method
    // name is answered with notImplemented.
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        with(target as MainActivity) {
            when( call.method ) {
                "isIgnoringBatteryOptimizations" -> {
                    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                    // Replies with whether this app's own package is exempt from battery
                    // optimizations.
                    val isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
                    result.success(isIgnoring)
                }
                "requestIgnoreBatteryOptimizations" -> {
                    // Tries the per-app exemption request first and, if starting it throws, falls
                    // back to the general settings screen. The reply is true when either screen
                    // was started, not when the user granted the exemption, and false only if both
                    // attempts throw.
                    try {
                        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        // This intent action identifies the app through a package: scheme URI.
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                        result.success(true)
                    } catch (e: Exception) {
                        try {
                            val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                            startActivity(intent)
                            result.success(true)
                        } catch (e: Exception) {
                            result.success(false)
                        }
                    }
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    override fun accept(t: Any?) {
        // Kind 6 collects subtitle cues into a list builder; every other kind passes the item to
        // AsyncHttpTransport.c.
        if (kind == 6) {
            (target as ImmutableList.Builder<SubtitleCue>).add(t as SubtitleCue)
        }else {
            AsyncHttpTransport.c(target as AsyncHttpTransport?, t as Enqueable?)
        }
    }

    override fun getVideoPlayer(id: Long): VideoPlayer? {
        with(target as LongSparseArray<*>) {
            // Returns the player registered under this id, or null when none is registered.
            return get(id) as VideoPlayer?
        }
    }

    override fun invoke(listener: Any?) {
        // Kinds 11 to 13 notify a PlayerApi listener; any other kind, including 14 from the
        // secondary constructor, sends target to a PlaybackListener as a track config.
        when(kind) {
            11 -> (listener as PlayerApi.Listener).onMediaMetadataChanged(target as MediaInfo?)
            // Only the snapshot's suppression reason reaches the listener.
            12 -> (listener as PlayerApi.Listener).onPlaybackSuppressionReasonChanged((target as PlaybackSnapshot).suppressionReason)
            13 -> (listener as PlayerApi.Listener).onCues(target as List<Nothing>?)
            else -> (listener as PlaybackListener).onTrackConfig(target as TrackConfig?)
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val channel = target as ToggleApi
        var response: List<Any?>
        // The message must be a list whose first element is the ToggleMessage. This cast runs
        // outside the try block.
        val toggleMessage = (message as List<Any?>)[0] as ToggleMessage
        try {
            channel.toggle(toggleMessage)
            response = listOf(null)
        }catch (error: Throwable) {
            // The reply is [null] on success. An ApiError gives its code, message and details. Any
            // other error gives class name, text, and cause with stack trace.
            response = when(error) {
                is ApiError -> listOf(error.code, error.message, error.details)
                else -> listOf(error.javaClass.getSimpleName(), error.toString(), "Cause: ${error.cause}, Stacktrace: ${Log.getStackTraceString(error)}")
            }
        }
        // Each message that gets this far receives exactly one reply, either the success form or
        // one of the error forms.
        reply.reply(response)
    }

    override fun onComplete(task: BackgroundTask) {
        val channel = target as ServiceCheck
        // Replies true only if the task succeeded with a non-null reply whose states mark GPS or
        // network as usable. For example, GPS false and network true gives true, and null states
        // give false. A failed task or a null result replies with the locationServicesDisabled
        // error instead.
        if (task.succeeded()) {
            val result = (task.result() as LocationSettingsReply?)
            if (result != null) {
                val states = result.response.states
                channel.result.success(states != null && (states.gpsUsable || states.networkUsable))
                return
            }
        }
        channel.result.error(ErrorCode.locationServicesDisabled.toString(), ErrorCode.locationServicesDisabled.description(), null)
    }

    override fun onFailure(e: Exception) {
        // Kind 5 passes the exception and the callback to MobileScanner.i. Otherwise a fixed
        // message is logged without the exception, and the fetcher reports
        // errorWhileAcquiringPosition.
        if (kind == 5 ) MobileScanner.i(target as Function1<String, Unit>?, e)
        else with(target as LocationFetcher) {
            Log.e("Geolocator", "Error trying to get last the last known GPS location")
            reportError(ErrorCode.errorWhileAcquiringPosition)
        }
    }

    // Returns the same target instance on every call and ignores the dispatcher.
    override fun create(dispatcher: ComponentLookup?): Any? = target as ComponentInstance?

    override fun dispatchEvent(handle: Long, event: ParsableBytes?) {
        // Kind 19 parses SEI payloads and any other kind parses user data; both write to the
        // reader's outputs under the given handle.
        if (kind == 19) {
            CaptionParser.parseSei(handle, event, (target as SeiPayloadReader).outputs)
        }else {
            CaptionParser.parseUserData(handle, event, (target as UserDataPayloadReader).outputs)
        }
    }

    override fun run(scope: IScope) {
        // Kind 8 passes the scope to SessionCaptureStrategy.d; other kinds pass the scope with the
        // propagation context to TracingUtils.c.
        if (kind == 8) {
            SessionCaptureStrategy.d(target as SessionCaptureStrategy?, scope)
        }else {
            TracingUtils.c(scope, target as PropagationContext?)
        }
    }

    override fun write(cbuf: CharArray?, off: Int, len: Int) {
        // Forwards the character buffer with its offset and length unchanged.
        SafeContentHandler.a(target as SafeContentHandler?, cbuf, off, len)
    }
}
