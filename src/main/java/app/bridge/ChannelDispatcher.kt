/*
 * Adapts one object to many callback interfaces: Flutter method and message channels, CameraX
 * futures, ML Kit scanning, Sentry scope callbacks, player listener events and reflective instance
 * creation. Each instance pairs a `target` with an integer `kind`. Methods serving several
 * callbacks switch on `kind`, cast `target` to the type that branch expects, then handle the call
 * inline or pass it to a helper on that type. A `kind` paired with a target of another type fails
 * with a ClassCastException at the cast. Methods without a `kind` switch cast `target` the same
 * way for every instance.
 */
package app.bridge

import tasks.CompletionListener
import tasks.SuccessListener
import tasks.TaskResult

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.streamsharing.VirtualCameraControl
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.liangxun.app.MainActivity
import com.tencent.trtcplugin.TRTCCloudManager

import dev.steenbakker.mobile_scanner.MobileScanner
import dev.steenbakker.mobile_scanner.MobileScannerHandler

import media.AudioSettings
import media.PlayerEvents
import media.VideoSize

import text.TextCueGroup

import util.ListenerRegistry

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.urllauncher.UrlLauncherApi
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.util.HintUtils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

import org.apache.tika.sax.SafeContentHandler

import json.InvalidTypeException

import unnamed.ApiError
import unnamed.FeatureStatusApi

import jsonreflect.InstanceFactory

import arch.Transformation

import functions.Mapping

import analytics.PlaybackObserver

import geo.LocationUpdater

class ChannelDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    MethodChannel.MethodCallHandler,
    BasicMessageChannel.MessageHandler<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<Void?, Any?>,
    Transformation,
    CompletionListener,
    SuccessListener,
    ZoomSuggestionOptions.ZoomCallback,
    ScopeCallback,
    HintUtils.SentryHintFallback,
    ListenerRegistry.Event,
    SafeContentHandler.Output,
    InstanceFactory {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Kinds 2 and 3 pick the camera-control and repository helpers; any other kind is cast to
        // LiveDataObservable, so an unexpected kind fails at that cast instead of being ignored.
        return when (kind) {
            2 -> Camera2CameraControl.b(target as Camera2CameraControl, completer)
            3 -> CameraRepository.b(target as CameraRepository, completer)
            else -> LiveDataObservable.c(target as LiveDataObservable<*>, completer)
        }
    }

    override fun apply(input: Void?): ListenableFuture<Any?> {
        return VirtualCameraControl.b(target as ListenableFuture<*>, input)
    }

    /**
     * 分发具体的 MethodChannel 请求到 Platform 的处理方法
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        // Only kind 0 handles calls here; every other kind hands both the call and its result to
        // the TRTC manager, which then owns answering that result.
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                when (call.method) {
                    "isAppInstalled" -> {
                        // A missing packageName argument yields false without querying the package
                        // manager.
                        val pkg = call.argument<String>("packageName")
                        val installed = pkg?.let {
                            try {
                                // Flags of 0 ask for basic package info only, since a successful
                                // lookup is all that matters; only NameNotFoundException maps to
                                // false, so any other exception reaches the caller.
                                activity.packageManager.getPackageInfo(it, 0)
                                true
                            } catch (e: PackageManager.NameNotFoundException) { false }
                        } ?: false
                        result.success(installed)
                    }
                    "launchBindIntent" -> {
                        val uri = call.argument<String>("uri")
                        if (uri == null) {
                            result.success(false)
                        } else {
                            // Any exception from parsing or starting the activity is reported as
                            // false instead of an error, for example when no installed app handles
                            // the URI, so the Dart side only ever sees a boolean.
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                                // NEW_TASK lets the view intent launch its handler in a task of
                                // its own.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                                result.success(true)
                            } catch (e: Exception) {
                                result.success(false)
                            }
                        }
                    }
                    else -> result.notImplemented()
                }
            }
            // TRTC
            else -> {
                (target as TRTCCloudManager).onMethodCall(call, result)
            }
        }
    }

    /**
     * 分发 BasicMessage 请求到 Platform
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Kind 1 answers through the feature-status API; every other kind forwards the raw message
        // and reply to the URL launcher helper.
        when (kind) {
            1 -> {
                val api = target as FeatureStatusApi
                // The reply is a list whose length gives the outcome: one element holding the
                // enabled flag on success, three on failure. For example, an
                // IllegalStateException("x") becomes ["IllegalStateException",
                // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
                val response = try {
                    listOf(api.isEnabled())
                } catch (e: ApiError) {
                    // this error type is answered with its own code, message and details
                    listOf(e.code, e.message, e.details)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                // Replying after the try sends exactly one list per message, whichever branch
                // built it.
                reply.reply(response)
            }
            else -> UrlLauncherApi.Companion.a(target as UrlLauncherApi, message, reply)
        }
    }

    /**
     * 分发调用结果到 Platform（异步）
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 9 forwards the result to the scanner helper; every other kind ignores the
            // result and restarts location updates with the request the updater already holds.
            9 -> MobileScanner.k(target as dev.steenbakker.mobile_scanner.b_2, result)
            else -> {
                val updater = target as LocationUpdater
                updater.startUpdates(updater.request)
            }
        }
    }

    override fun setZoom(zoomRatio: Float): Boolean {
        return MobileScannerHandler.f(target as MobileScannerHandler, zoomRatio)
    }

    override fun write(cbuf: CharArray, off: Int, len: Int) {
        SafeContentHandler.b(target as SafeContentHandler, cbuf, off, len)
    }

    override fun invoke(listener: Any?) {
        // The payload is the target captured at construction, while the listener arrives per call.
        // The list constructor gives kind 18 and the value constructor kind 19, which takes the
        // else branch; both branches only cast the listener.
        when (kind) {
            15 -> (listener as PlayerEvents.Listener).onAudioAttributesChanged(target as AudioSettings)
            16 -> (listener as PlayerEvents.Listener).onCues(target as TextCueGroup)
            17 -> (listener as PlayerEvents.Listener).onVideoSizeChanged(target as VideoSize)
            // these events only require the listener to be present
            18 -> listener as PlaybackObserver
            else -> listener as PlaybackObserver
        }
    }


    override fun construct(): Any? {
        // Example: for the field type EnumSet<Color> this is a ParameterizedType whose first
        // argument is Color.class, so the result is an empty EnumSet of Color.
        val type = target as Type
        // A raw EnumSet carries no element type, so it is rejected.
        if (type !is ParameterizedType) {
            throw InvalidTypeException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        // A type variable or wildcard, as in EnumSet<T>, is not a Class and is rejected too.
        if (elementType !is Class<*>) {
            throw InvalidTypeException("Invalid EnumSet type: $type")
        }
        // noneOf needs the concrete enum class; the cast only satisfies its generic signature.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }


    override fun onComplete(task: TaskResult) {
        MobileScanner.f(target as BarcodeScanner, task)
    }

    override fun transform(input: Any?): Any? {
        return LifecycleCameraProvider.Companion.b(target as Mapping, input)
    }

    override fun accept(capture: Any, hint: Class<*>) {
        HintUtils.b(target as HintUtils.SentryNullableConsumer<*>, capture, hint)
    }

    override fun run(scope: IScope) {
        when (kind) {
            // Kind 12 expects an array of transactions as target; every other kind goes to the
            // replay recorder helper.
            12 -> SentryGestureListener.d(target as Array<ITransaction>, scope)
            else -> SentryFlutterReplayRecorder.a(target as kotlin.jvm.internal.v_2, scope)
        }
    }

    /**
     * Drops eventInfo and timestamp and keeps only the value, with kind 19.
     */
    constructor(eventInfo: PlaybackObserver.EventInfo?, value: Any?, timestamp: Long) : this(value, 19)

    /**
     * Keeps only the list as target, with kind 18.
     */
    constructor(eventInfo: PlaybackObserver.EventInfo?, values: List<*>?) : this(values, 18)

}
