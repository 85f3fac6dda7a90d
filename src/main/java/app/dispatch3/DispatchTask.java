/*
 * Runs one deferred callback chosen by an integer selector, with two untyped slots that are cast
 * per branch when run executes. Most branches forward the slots to one listener, result or static
 * helper. A few do their work inline. Selector 11 transforms a stored value and posts the new
 * value to a worker thread. Selector 12 maps the active network to a numeric type and reports it.
 * The default branch handles one received RTSP message: it either matches a reply to its pending
 * request by CSeq and acts on the status and method, or it answers a request sent by the server
 * with a 405 response. Slot types are not checked up front, so a selector paired with the wrong
 * objects fails with a ClassCastException at run time.
 */
package app.dispatch3;

import app.dispatch2.TaskRunner;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.PlaybackErrorEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.rtsp.d_2;
import androidx.media3.exoplayer.rtsp.e_2;
import androidx.media3.exoplayer.rtsp.f_2;
import androidx.media3.exoplayer.rtsp.h_2;

import audio.AudioManagerHolder;

import capture.CaptureHandler;
import capture.StatusMessage;

import capturedata.CaptureData;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.hiennv.flutter_callkit_incoming.FlutterCallkitIncomingPlugin;

import dev.steenbakker.mobile_scanner.BarcodeHandler;
import dev.steenbakker.mobile_scanner.MobileScannerHandler;

import events.ErrorReporter;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.Breadcrumb;
import io.sentry.ISentryExecutorService;
import io.sentry.Scopes;
import io.sentry.SpanContext;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.android.replay.capture.BufferCaptureStrategy;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.protocol.Contexts;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.ContentParseException;
import media.VideoSize;

import mediautil.DeferredCallback;
import mediautil.NetworkReceiverManager;
import mediautil.NetworkReceiverManager.NetworkReceiver;
import mediautil.NetworkTelephonyCallback;
import mediautil.StartSignal;
import mediautil.Tags;
import mediautil.WorkerThread;

import analytics.PlaybackMetricsReporter;

import org.apache.tika.pipes.async.AsyncProcessor;
import org.apache.tika.pipes.pipesiterator.TotalCounter;

import player.MediaEvent;
import player.PlayerCallbacks;
import player.StateUpdate;
import player.ValueTransform;

import playback.AudioRouting2;
import playback.TextTrackHolder;

import recorder.RecorderCommand;

import responses.DescribeResult;

import results.ResultHolder;

import streaming.OutgoingRequest;
import streaming.PlaybackRange;
import streaming.RtpInfoParser;
import streaming.SessionDescriptionParser;

import video.VideoOutput;

public final class DispatchTask implements Runnable {
  /**
   * Picks the branch in run. Selectors 0 to 26 have their own case, and any other value falls to
   * the RTSP message handling in the default branch.
   */
  public final int selector;
  public final Object first;
  public final Object second;

  public DispatchTask(int selector, Object first, Object second) {
    this.selector = selector;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0: {
        ResultHolder holder = (ResultHolder) first;
        Object payload = second;
        holder.result.success(payload);
        return;
      }
      case 1: {
        VideoOutput.Callback callback = (VideoOutput.Callback) first;
        VideoSize size = (VideoSize) second;
        callback.outer.listener.onVideoSizeChanged(size);
        return;
      }
      case 2: {
        ErrorReporter reporter = (ErrorReporter) first;
        RecorderCommand command = (RecorderCommand) second;
        // When no event sink is set, the command's payload is dropped and nothing is reported.
        EventChannel.EventSink sink = reporter.eventSink;
        if (sink != null) {
          sink.success(command.payload());
        }
        return;
      }
      case 3: {
        CaptureHandler handler = (CaptureHandler) first;
        CaptureData data = (CaptureData) second;
        handler.handle(data);
        return;
      }
      case 4: {
        DualSurfaceProcessor.f((DualSurfaceProcessor) first, (SurfaceOutput) second);
        return;
      }
      case 5: {
        ((RemovalListener) first).onRemoval((RemovalNotification) second);
        return;
      }
      case 6: {
        FlutterCallkitIncomingPlugin.EventCallbackHandler.a((FlutterCallkitIncomingPlugin.EventCallbackHandler) first, (Map) second);
        return;
      }
      case 7: {
        BarcodeHandler.b((BarcodeHandler) first, (Map) second);
        return;
      }
      case 8: {
        Exception throwable = (Exception) first;
        // The slots are in reverse order here: the exception is in the first slot and the result
        // in the second, and the helper takes the result first.
        MobileScannerHandler.l((MethodChannel.Result) second, throwable);
        return;
      }
      case 9: {
        Context context = (Context) first;
        StartSignal startSignal = (StartSignal) second;
        // The static field is written before the start signal fires, so anything released by the
        // signal runs after the audio manager is stored.
        AudioManagerHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        startSignal.start();
        return;
      }
      case 10: {
        MethodChannel.Result result = (MethodChannel.Result) first;
        Object resultValue = second;
        // An IllegalStateException thrown by success is swallowed, so a result that cannot take
        // the value does not propagate out of run.
        try {
          result.success(resultValue);
        } catch (IllegalStateException ignored){}

        return;
      }
      case 11: {
        DeferredCallback deferredCallback = (DeferredCallback) first;
        ValueTransform function = (ValueTransform) second;
        // The transformed value is stored back on the callback before posting, so the next
        // selector-11 run starts from it even when this post is skipped.
        Object newValue = deferredCallback.value = function.apply(deferredCallback.value);
        Runnable task = new TaskRunner(17, deferredCallback, newValue);
        WorkerThread worker = deferredCallback.worker;
        // Once the worker's looper thread has died, the post is skipped: the value stays stored
        // but is not delivered.
        if (worker.looper().getThread().isAlive()) {
          worker.post(task);
        }
        return;
      }
      case 12: {
        NetworkReceiver networkReceiver = (NetworkReceiver) first;
        Context context = (Context) second;
        NetworkReceiverManager manager = networkReceiver.outer;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays 0 when the connectivity service is missing or access is denied
        int networkType = 0;
        resolve: {
          if (connectivityManager == null) {
            break resolve;
          }
          @SuppressWarnings("MissingPermission")
          NetworkInfo networkInfo;
          try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
          } catch (SecurityException ignored) {
            break resolve;
          }
          // A null or disconnected active network reports 1. A SecurityException or a missing
          // connectivity service leaves the type at 0.
          if (networkInfo == null || !networkInfo.isConnected()) {
            networkType = 1;
            break resolve;
          }
          // For a mobile connection the subtype decides the result. For example, EDGE gives 3,
          // HSPA gives 4, LTE gives 5, and an unlisted subtype gives 6.
          switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
              switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                  networkType = 3;
                  break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                  networkType = 4;
                  break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                  networkType = 5;
                  break;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                  networkType = 2;
                  break;
                case TelephonyManager.NETWORK_TYPE_NR:
                  // On devices below Q, an NR subtype leaves the type at its initial 0.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    networkType = 9;
                  }
                  break;
                default:
                  networkType = 6;
                  break;
              }
              break;
            // WiFi shares 2 with the IWLAN subtype, and WiMAX shares 5 with LTE.
            case ConnectivityManager.TYPE_WIFI:
              networkType = 2;
              break;
            case ConnectivityManager.TYPE_WIMAX:
              networkType = 5;
              break;
            case ConnectivityManager.TYPE_ETHERNET:
              networkType = 7;
              break;
            default:
              networkType = 8;
              break;
          }
        }
        // On S and above, a result of 5 is not reported here. Instead, a telephony callback bound
        // to the manager is registered on the manager's executor and then unregistered. Only a
        // RuntimeException on that path reports 5 directly; for example, a missing telephony
        // service makes checkNotNull throw NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
          try {
            TelephonyManager telephonyManager = Preconditions.checkNotNull((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            NetworkTelephonyCallback tCallback = new NetworkTelephonyCallback(manager);
            telephonyManager.registerTelephonyCallback(manager.executor, tCallback);
            telephonyManager.unregisterTelephonyCallback(tCallback);
          } catch (RuntimeException e) {
            manager.report(5);
          }
        } else {
          manager.report(networkType);
        }
        return;
      }
      case 13: {
        // Selectors 13 to 20 each forward both slots to a static helper. Selector 16 passes the
        // File first and the strategy second, the reverse of its neighbours.
        Scopes.b((Scopes) first, (ISentryExecutorService) second);
        return;
      }
      case 14: {
        NdkScopeObserver.f((NdkScopeObserver) first, (SpanContext) second);
        return;
      }
      case 15: {
        NdkScopeObserver.g((NdkScopeObserver) first, (String) second);
        return;
      }
      case 16: {
        BufferCaptureStrategy.b((File) first, (BufferCaptureStrategy) second);
        return;
            }
      case 17: {
        PersistingScopeObserver.m((PersistingScopeObserver) first, (Contexts) second);
        return;
      }
      case 18: {
        PersistingScopeObserver.h((PersistingScopeObserver) first, (String) second);
        return;
      }
      case 19: {
        PersistingScopeObserver.l((PersistingScopeObserver) first, (Runnable) second);
        return;
      }
      case 20: {
        PersistingScopeObserver.n((PersistingScopeObserver) first, (Breadcrumb) second);
        return;
      }
      case 21: {
        PlaybackMetricsReporter metricsReporter = (PlaybackMetricsReporter) first;
        PlaybackErrorEvent errorEvent = (PlaybackErrorEvent) second;
        metricsReporter.session.reportPlaybackErrorEvent(errorEvent);
        return;
      }
      case 22: {
        TextTrackHolder trackHolder = (TextTrackHolder) first;
        MediaEvent event = (MediaEvent) second;
        // The empty block acquires and releases the event's monitor, so this thread waits for any
        // current holder of that lock before dispatching.
        synchronized (event) {

        }
        // Selectors 22 to 24 reach the player callbacks through the same holder, listener and
        // outer chain. Selector 24 passes the outer state and the update to a static dispatcher
        // instead of calling a callback.
        PlayerCallbacks.PlayerListener listener = trackHolder.listener;
        PlayerCallbacks outer = listener.outer;
        outer.callbacks.onMediaEvent(event);
        return;
      }
      case 23: {
        TextTrackHolder trackHolder = (TextTrackHolder) first;
        Exception error = (Exception) second;
        PlayerCallbacks.PlayerListener listener = trackHolder.listener;
        PlayerCallbacks outer = listener.outer;
        outer.callbacks.onError(error);
        return;
      }
      case 24: {
        TextTrackHolder trackHolder = (TextTrackHolder) first;
        StateUpdate state = (StateUpdate) second;
        PlayerCallbacks.PlayerListener listener = trackHolder.listener;
        PlayerCallbacks outer = listener.outer;
        PlayerCallbacks.Dispatcher.dispatch(outer.state, state);
        return;
      }
      case 25: {
        AudioRouting2.AudioRouteListener listener = (AudioRouting2.AudioRouteListener) first;
        AudioRouting routing = (AudioRouting) second;
        // Only a non-null routed device is forwarded, and it is posted to the listener's handler
        // rather than handled on this thread.
        AudioDeviceInfo deviceInfo = routing.getRoutedDevice();
        if (deviceInfo != null) {
          listener.handler.post(new TaskRunner(27, listener, deviceInfo));
        }
        return;
      }
      case 26: {
        AsyncProcessor.a((AsyncProcessor) first, (TotalCounter) second);
        return;
      }
      default: {
        // The list holds one message: a first line, header lines up to the first empty string,
        // then body lines. An empty list throws IndexOutOfBoundsException at get(0).
        d_2.b_2 rtspHandle = (d_2.b_2) first;
        List list = (ImmutableList) second;
        d_2 outer = rtspHandle.this$0;
        d_2.c_2 rtspClientMap = outer.g;
        SparseArray<OutgoingRequest> sparseArray = outer.f;
        Pattern pattern = h_2.b;
        if (pattern.matcher((CharSequence) list.get(0)).matches()) {
          // A response to one of our pending requests
          Matcher matcher = pattern.matcher((CharSequence) list.get(0));
          Preconditions.checkArgument(matcher.matches());
          int statusCode = Integer.parseInt(Preconditions.checkNotNull(matcher.group(1)));
          // next is the index of the first empty line and must be above 0. A message with no
          // separator (index -1), or one that starts with one, throws IllegalArgumentException out
          // of run, because the try starts later. For example, the list [status, "CSeq: 3", "",
          // body] gives next = 2, header list [CSeq: 3] and body [body].
          int next = list.indexOf("");
          Preconditions.checkArgument(next > 0);
          List lines = list.subList(1, next);
          e_2.a_2 headerBuilder = new e_2.a_2();
          headerBuilder.b(lines);
          e_2 response = new e_2(headerBuilder);

          // The body lines are rejoined with h_2.h. Only the method-2 branch reads this text.
          String text = Joiner.on(h_2.h).join(list.subList(next + 1, list.size()));
          // A missing CSeq header throws in checkNotNull, and a non-numeric one throws in
          // parseInt. Both happen before the try, so they leave run.
          int cSeq = Integer.parseInt(Preconditions.checkNotNull(response.b("CSeq")));

          f_2.b_2 state = outer.a;
          // Replies are matched to pending requests by CSeq. An unknown CSeq is ignored. A matched
          // request is removed before handling, so a repeated reply with the same CSeq is also
          // ignored.
          OutgoingRequest request = sparseArray.get(cSeq);
          if (request != null) {
            sparseArray.remove(cSeq);
            int method = request.method;
            Exception error;

            try {
              if (statusCode != 200) {
                switch (statusCode) {
                  // Which failure type is reported depends only on two things: the method is 10,
                  // and the request's Transport header does not contain TCP. In that case the d_2
                  // variant is used; otherwise the c_2 variant.
                  case 461: {
                    String reasonPhrase = h_2.g(method) + " " + statusCode;
                    String requestTransport = Preconditions.checkNotNull(request.headers.b("Transport"));
                    if (method == 10 && !requestTransport.contains("TCP")) {
                      d_2.a(outer, new RtspMediaSource.d_2(reasonPhrase));
                    } else {
                      d_2.a(outer, new RtspMediaSource.c_2(reasonPhrase));
                    }
                    return;
                  }
                  // On a redirect, any state other than -1 is reset to 0, and the Location becomes
                  // outer.h. A method-2 request that accepts application/sdp is then passed to
                  // rtspClientMap.c using the current session id. outer.j is replaced only when
                  // h_2.d returns non-null.
                  case 301:
                  case 302: {
                    if (outer.o != -1) {
                      outer.o = 0;
                    }
                    String location = response.b("Location");
                    // Without a Location header, the redirect is reported through state.g and no
                    // request is sent.
                    if (location == null) {
                      state.g("Redirection without new location.", null);
                      return;
                    }
                    outer.h = Uri.parse(location);
                    h_2.a_2 redirect = h_2.d(outer.h);
                    if (redirect != null) {
                      outer.j = redirect;
                    }
                    Uri setupUri = outer.h;
                    String sessionId = outer.k;
                    rtspClientMap.c(rtspClientMap.a(2, sessionId, ImmutableMap.of("Accept", "application/sdp"), setupUri));
                    return;
                  }
                  // A 401 is acted on only when outer.j is set and outer.q is still false.
                  // Otherwise it breaks out to the generic failure below.
                  case 401:
                    if (outer.j != null && !outer.q) {
                      ImmutableList<String> headers = response.a.get(e_2.a("WWW-Authenticate"));
                      if (headers.isEmpty()) {
                        throw ContentParseException.create("Missing WWW-Authenticate header in a 401 response.", null);
                      }
                      // Each WWW-Authenticate header is parsed in order into outer.n, stopping at
                      // the first result whose a field is 2. If none matches, n keeps the last
                      // parsed one. For example, with [X, Y] where X gives 2, n is X's result and
                      // Y is never parsed.
                      for (int i = 0; i < headers.size(); i++) {
                        if ((outer.n = h_2.e(headers.get(i))).a == 2) {
                          break;
                        }
                      }
                      // Because q is set to true here, any later 401 goes to the generic failure
                      // instead of being handled again.
                      rtspClientMap.b();
                      outer.q = true;
                      return;
                    }
                    break;
                  default:
                    break;
                }
                // Any other non-200 status, including a 401 that fails the conditions above,
                // becomes a c_2 failure built from the method and the status.
                String reasonPhrase = h_2.g(method) + " " + statusCode;
                d_2.a(outer, new RtspMediaSource.c_2(reasonPhrase));
                return;
              }
              // A 200 reply is handled according to the method of the matched request. Methods 1,
              // 3, 7, 8, 9, 11 and 12 need no further action. An unlisted method throws
              // IllegalStateException, which the catches below do not handle.
              switch (method) {
                case 1:
                case 3:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                  return;
                case 2:
                  rtspHandle.a(new DescribeResult(response, SessionDescriptionParser.parse(text)));
                  return;
                case 4:
                  {
                    // If outer.m is already set, nothing more happens. Otherwise, a non-empty
                    // Public list that lacks 2 is reported through state.g and no request is sent.
                    // An empty list lets the method-2 request go ahead.
                    List publicList = ImmutableList.copyOf(h_2.b(response.b("Public")));
                    if (outer.m != null) {
                      return;
                    }
                    if (!publicList.isEmpty() && !publicList.contains(2)) {
                      state.g("DESCRIBE not supported.", null);
                      return;
                    }
                    Uri setupUri = outer.h;
                    String sessionId = outer.k;
                    rtspClientMap.c(rtspClientMap.a(2, sessionId, ImmutableMap.of("Accept", "application/sdp"), setupUri));
                    return;
                  }
                case 5:
                  rtspHandle.b();
                  return;
                case 6:
                  {
                    String range = response.b("Range");
                    // A missing Range header falls back to DEFAULT. A missing RTP-Info header, or
                    // one that fails to parse, yields an empty list instead of failing the reply.
                    PlaybackRange timing = range == null ? PlaybackRange.DEFAULT : PlaybackRange.parse(range);
                    ImmutableList result;
                    try {
                      String rtpInfo = response.b("RTP-Info");
                      result = rtpInfo == null ? ImmutableList.of() : RtpInfoParser.parse(outer.h, rtpInfo);
                    } catch (ContentParseException exception) {
                      result = ImmutableList.of();
                    }
                    ImmutableList rtpInfos = ImmutableList.copyOf(result);
                    int state2 = outer.o;
                    // This reply is accepted only in state 1 or 2. Any other state throws
                    // IllegalStateException, which is not caught below. On success the state
                    // becomes 2.
                    Preconditions.checkState(state2 == 1 || state2 == 2);
                    outer.o = 2;
                    // The first time through, a timer is created with half of outer.l as its delay
                    // and posted once. Its c flag guards against a second post. For example, l =
                    // 60000 gives a delay of 30000.
                    if (outer.m == null) {
                      long delay = outer.l / 2L;
                      d_2.a_2 alarm = outer.new a_2(delay);
                      outer.m = alarm;
                      if (!alarm.c) {
                        alarm.c = true;
                        alarm.a.postDelayed(alarm, delay);
                      }
                    }
                    // outer.s is reset to UNSET before outer.b.d receives the converted start time
                    // and the RTP-Info list.
                    outer.s = PlaybackRange.UNSET;
                    outer.b.d(Tags.convertTimestamp(timing.start), rtpInfos);
                    return;
                  }
                case 10:
                  {
                    String sessionDescription = response.b("Session");
                    String transportHeader = response.b("Transport");
                    // Both the Session and Transport headers are required. Without either one, a
                    // ContentParseException is thrown and caught below, ending in a c_2 failure.
                    if (sessionDescription == null || transportHeader == null) {
                      throw ContentParseException.create("Missing mandatory session or transport header", null);
                    }
                    h_2.b_2 descriptor = h_2.c(sessionDescription);
                    // Any state except -1 is allowed. The state moves to 1, and descriptor fields
                    // a and b are stored in k and l. Later requests send k as the session id, and
                    // the method-6 branch derives its timer delay from l.
                    Preconditions.checkState(outer.o != -1);
                    outer.o = 1;
                    outer.k = descriptor.a;
                    outer.l = descriptor.b;
                    outer.c();
                    return;
                  }
                default:
                  throw new IllegalStateException();
              }
            } catch (ContentParseException exception) {
              error = exception;
            } catch (IllegalArgumentException iee) {
              error = iee;
            }
            d_2.a(outer, new RtspMediaSource.c_2(error));
          }
        } else {
          // A request from the server, answered with 405
          Matcher requestLineMatcher = h_2.a.matcher((CharSequence) list.get(0));
          Preconditions.checkArgument(requestLineMatcher.matches());
          h_2.a(Preconditions.checkNotNull(requestLineMatcher.group(1)));
          Uri.parse(Preconditions.checkNotNull(requestLineMatcher.group(2)));
          int next = list.indexOf("");
          Preconditions.checkArgument(next > 0);
          List lines = list.subList(1, next);
          e_2.a_2 headerBuilder = new e_2.a_2();
          headerBuilder.b(lines);
          e_2 response = new e_2(headerBuilder);
          // The body is joined in the same way, and the result is discarded.
          Joiner.on(h_2.h).join(list.subList(next + 1, list.size()));
          int cSeq = Integer.parseInt(Preconditions.checkNotNull(response.b("CSeq")));
          d_2 mapOwner = rtspClientMap.this$0;
          String sessionId = mapOwner.k;
          // The reply reuses the server's CSeq together with mapOwner.c and the current session id
          // k. It always has status 405 and an empty body.
          e_2.a_2 headers = new e_2.a_2(mapOwner.c, sessionId, cSeq);
          StatusMessage rtspMessage = new StatusMessage(405, new e_2(headers), "");
          e_2 messageHeaders = (e_2) rtspMessage.headers;
          int status = rtspMessage.status;
          Preconditions.checkArgument(messageHeaders.b("CSeq") != null);
          ImmutableList.Builder builder = new ImmutableList.Builder<>();
          String responseStatusMessage;
          // Any status not listed would throw IllegalArgumentException. Here the status is always
          // 405, so the first line is "RTSP/1.0 405 Method Not Allowed".
          switch (status) {
            case 200:
              responseStatusMessage = "OK";
              break;
            case 301:
              responseStatusMessage = "Move Permanently";
              break;
            case 302:
              responseStatusMessage = "Move Temporarily";
              break;
            case 400:
              responseStatusMessage = "Bad Request";
              break;
            case 401:
              responseStatusMessage = "Unauthorized";
              break;
            case 404:
              responseStatusMessage = "Not Found";
              break;
            case 405:
              responseStatusMessage = "Method Not Allowed";
              break;
            case 454:
              responseStatusMessage = "Session Not Found";
              break;
            case 455:
              responseStatusMessage = "Method Not Valid In This State";
              break;
            case 456:
              responseStatusMessage = "Header Field Not Valid";
              break;
            case 457:
              responseStatusMessage = "Invalid Range";
              break;
            case 461:
              responseStatusMessage = "Unsupported Transport";
              break;
            case 500:
              responseStatusMessage = "Internal Server Error";
              break;
            case 505:
              responseStatusMessage = "RTSP Version Not Supported";
              break;
            default:
              throw new IllegalArgumentException();
          }
            Locale locale = Locale.US;
          builder.add("RTSP/1.0 " + status + " " + responseStatusMessage);
          ImmutableListMultimap<String, String> multiMap = messageHeaders.a;
          // Each header key is written once per value as "key: value", formatted with Locale.US.
          // An empty line and the empty body then close the message.
          Iterator keyIterator = multiMap.keySet().iterator();
          while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            ImmutableList<String> valueList = multiMap.get(key);
            for (int i = 0; i < valueList.size(); i++) {
              builder.add(String.format(Locale.US, "%s: %s", key, valueList.get(i)));
            }
          }
          builder.add("");
          builder.add((String) rtspMessage.body);
          mapOwner.i.c(builder.build());
          // Field a of rtspClientMap is raised to at least cSeq + 1. For example, a = 3 with a
          // server CSeq of 7 becomes 8, while a = 10 stays at 10.
          rtspClientMap.a = Math.max(rtspClientMap.a, cSeq + 1);
        }
        return;
      }
    }
  }
}
