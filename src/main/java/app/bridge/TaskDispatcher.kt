/*
 * Adapts one object to many callback interfaces for Flutter channels, CameraX, scanning, Sentry,
 * player state, subtitle writing, location and reflective construction. Each instance holds a
 * `target` and a `kind`. Methods serving several callbacks switch on `kind` and cast `target` to
 * the type that branch needs, so mismatched pairs fail at the cast. Location results can pass
 * through two instances: an outer one on success hands the Location to an inner one, whose target
 * is the MethodChannel.Result that receives the serialized map. The secondary constructors set
 * kinds 19 and 22 so that invoke and construct take their matching branches.
 */
package app.bridge

import compat.ServiceStarter

import tasks.SuccessListener

import android.content.Intent
import android.location.Location
import android.os.Build
import android.view.View

import androidx.camera.core.MetadataImageReader
import androidx.camera.core.imagecapture.CameraCapturePipeline
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.streamsharing.VirtualCameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.common.util.concurrent.ListenableFuture
import com.liangxun.app.MainActivity
import com.liangxun.app.MessageForegroundService

import dev.steenbakker.mobile_scanner.MobileScanner

import media.PlaybackError
import media.PlayerEvents
import media.TimedMetadata
import media.TrackSelectionSettings

import util.ListenerRegistry
import util.ValueConsumer
import util.ValueHolder

import subtitle.CueSampleWriter
import subtitle.CueSerializer
import subtitle.TimedCues

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.imagepicker.ImagePickerApi
import io.flutter.plugins.pathprovider.Messages
import io.flutter.plugins.urllauncher.UrlLauncherApi
import io.flutter.plugins.webviewflutter.J_2
import io.flutter.util.ViewUtils
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.util.HintUtils

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type

import player.PlayerCore

import geo.LocationMapper
import geo.LocationReceiver

import json.InstanceProvider

import jsonreflect.Allocator
import jsonreflect.InstanceFactory

import jsonutil.ReflectionUtil

import analytics.PlaybackObserver

/*
 * 平台调度任务的派发器，将 Channel 的各种回调代理到不同的平台的实现上
 */
class TaskDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    MethodChannel.MethodCallHandler,
    ImageReaderProxy.OnImageAvailableListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<CameraCapturePipeline?, Any?>,
    SuccessListener,
    ValueConsumer,
    BasicMessageChannel.MessageHandler<Any?>,
    ScopeCallback,
    HintUtils.SentryHintFallback,
    ValueHolder.ChangeListener,
    ListenerRegistry.Event,
    ViewUtils.ViewVisitor,
    LocationReceiver, InstanceFactory {

    /**
     * Kinds 7 and 8 go to the image-picker and path-provider helpers; every other kind goes to the
     * URL launcher helper.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            7 -> ImagePickerApi.Companion.b(target as ImagePickerApi, message, reply)
            8 -> Messages.PathProviderApi.f(target as Messages.PathProviderApi, message, reply)
            else -> UrlLauncherApi.Companion.b(target as UrlLauncherApi, message, reply)
        }
    }

    override fun onLocation(location: Location?) {
        // A null location is passed to the serializer as is; whatever map it returns becomes the
        // success value of the result held in target.
        val locationMap = LocationMapper.serialize(location)
        (target as MethodChannel.Result).success(locationMap)
    }

    // Scope 回调处理分发
    override fun run(scope: IScope) {
        when (kind) {
            // Kinds 10 and 11 use gesture-listener and buffer-capture helpers; otherwise target is
            // a String passed with the scope to the plugin helper.
            10 -> SentryGestureListener.e(target as SentryGestureListener, scope)
            11 -> BufferCaptureStrategy.c(target as BufferCaptureStrategy, scope)
            else -> SentryFlutterPlugin.Companion.b(target as String, scope)
        }
    }


    override fun construct(): Any? {
        return when (kind) {
            // The Type given to the secondary constructor is not stored, so createInstance gets no
            // type information.
            22 -> (target as InstanceProvider).createInstance()

            23 -> {
                // 必须使用空构造函数 ctor.newInstance()
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The reflection wrapper is unwrapped so the exception thrown inside the
                    // constructor body itself becomes the cause.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }

            else -> {
                val clazz = target as Class<*>
                try {
                    // Kinds other than 22 and 23 expect a Class; any Exception the allocator
                    // throws is wrapped with a message naming that class.
                    Allocator.DEFAULT.newInstance(clazz)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $clazz. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    override fun run(view: View): Boolean {
        // The helper decides per visited view, and its boolean is returned unchanged.
        return ViewUtils.b(target as Array<Class<*>>, view)
    }

    // 状态监视回调
    override fun invoke(listener: Any?) {
        // The error constructor sets kind 19, which lands in the else branch and reports the
        // stored PlaybackError.
        when (kind) {
            15 -> (listener as PlayerEvents.Listener).onTrackSelectionParametersChanged(target as TrackSelectionSettings)
            16 -> (listener as PlayerEvents.Listener).onMetadata(target as TimedMetadata)
            else -> (listener as PlaybackObserver).onPlayerError(target as PlaybackError)
        }
    }

    override fun onChanged(oldValue: Any?, newValue: Any?) {
        val player = target as PlayerCore
        // newValue must be a non-null Int; null or any other type fails here before any message is
        // sent.
        val value = newValue as Int
        // The thread check comes before any renderer message or event goes out.
        player.checkThread()
        // The same message code and value go to two renderer targets, then one event carrying the
        // value is sent to the player's listeners.
        player.sendRendererMessage(1, 10, value)
        player.sendRendererMessage(2, 10, value)
        player.listeners.sendEvent(21, J_2(value, 1))
    }

    override fun accept(value: Any?) {
        val writer = target as CueSampleWriter
        val timedCues = value as TimedCues
        val startTimeUs = timedCues.startTimeUs
        val cues = timedCues.cues
        val durationUs = timedCues.durationUs
        // Only the duration and cues are encoded; the start time travels beside the data in the
        // sample.
        val data = CueSerializer.encode(durationUs, cues)
        val sample = CueSampleWriter.Sample(startTimeUs, data)
        // Every sample joins the writer's list before the cutoff check, so it is kept whether or
        // not it is written now.
        writer.samples.add(sample)
        val cutoffTimeUs = writer.cutoffTimeUs
        // samples ending before a set cutoff are only queued, not written
        if (cutoffTimeUs != -9223372036854775807L && timedCues.endTimeUs < cutoffTimeUs) {
            return
        }
        // Example: with a cutoff of 5_000_000 µs, cues ending at 4_000_000 return above, while
        // cues ending at 6_000_000 are written here, as are all cues when the cutoff equals the
        // compared constant.
        writer.writeSample(sample)
    }

    override fun apply(input: CameraCapturePipeline?): ListenableFuture<Any?> {
        return VirtualCameraControl.c(target as ListenableFuture<*>, input)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return DeferrableSurface.a(target as DeferrableSurface, completer)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 4 goes to the scanner helper. Any other kind treats target as another
            // TaskDispatcher and passes the result, cast to a nullable Location, to its
            // onLocation.
            4 -> MobileScanner.b(target as dev.steenbakker.mobile_scanner.a_2, result)
            else -> (target as TaskDispatcher).onLocation(result as Location?)
        }
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        MetadataImageReader.b(target as MetadataImageReader, reader)
    }

    override fun accept(`object`: Any, cls: Class<*>) {
        // Here the target is a logger, handed to the helper with the object and its class.
        HintUtils.a(target as ILogger, `object`, cls)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // No kind switch: every call routed here treats target as the activity.
        val activity = target as MainActivity
        when (call.method) {
            "startMsgForeground" -> {
                val intent = Intent(activity, MessageForegroundService::class.java)
                intent.action = "ACTION_START_MSG_FOREGROUND"
                // From Android O the intent goes through ServiceStarter; older releases use a
                // plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ServiceStarter.startForeground(activity, intent)
                } else {
                    activity.startService(intent)
                }
                result.success(null)
            }
            "stopMsgForeground" -> {
                val intent = Intent(activity, MessageForegroundService::class.java)
                intent.action = "ACTION_STOP_MSG_FOREGROUND"
                // Stopping also uses startService, so the service gets the stop action as an
                // ordinary start command.
                activity.startService(intent)
                // Both branches answer null once the intent is sent, without waiting for the
                // service to act on it.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Keeps only the error as target, with kind 19.
     */
    constructor(eventInfo: PlaybackObserver.EventInfo?, error: PlaybackError?) : this(error, 19)

    /**
     * Keeps only the provider, with kind 22; the Type is discarded.
     */
    constructor(provider: InstanceProvider?, type: Type?) : this(provider, 22)
}
