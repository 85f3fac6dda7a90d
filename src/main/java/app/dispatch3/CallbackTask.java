/*
 * Runs one deferred call chosen by an integer selector, with four untyped slots that hold the
 * receiver and its arguments. When run, it casts the slots to the types the chosen branch expects
 * and makes a single call. Selectors 0 and 3 report an error with a code, message and details.
 * Selectors 1, 2, 4, 5 and 6 pass all four slots to a static helper, and any other selector takes
 * the default branch. Slot types are not checked when the task is built, so a selector paired with
 * the wrong objects fails with a ClassCastException only when run executes, on whatever thread
 * runs the task.
 */
package app.dispatch3;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.camera.core.ImageCapture;

import dev.steenbakker.mobile_scanner.BarcodeHandler;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.sentry.android.core.ScreenshotEventProcessor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import results.ResultHolder;

public final class CallbackTask implements Runnable {
  /**
   * Picks the branch in run. Values outside 0 to 6 do not fail here; they take the default branch.
   */
  public final int selector;
  /**
   * The four slots are cast differently in each branch. In every branch the first slot is the
   * object the call acts on, and the other three are its arguments in order.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public CallbackTask(int selector, Object first, Object second, Object third, Object fourth) {
    this.selector = selector;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0: {
        // Branch 0 reaches the callback through the holder's result field, while branch 3 makes
        // the same error call on a result passed in directly.
        ResultHolder holder = (ResultHolder)  this.first;
        String code = (String) this.second;
        String message = (String) this.third;
        Object details = this.fourth;
        holder.result.error(code, message, details);
        return;
      }
      case 1: {
        ImageCapture.f((ImageCapture) this.first,
                (ImageCapture.OutputFileOptions) this.second,
                (Executor) this.third,
                (ImageCapture.OnImageSavedCallback) this.fourth);
        return;
      }
      case 2: {
        BarcodeHandler.a((BarcodeHandler) this.first,
                (String) this.second,
                (String) this.third,
                this.fourth);
        return;
      }
      case 3: {
        MethodChannel.Result result = (MethodChannel.Result) this.first;
        String code = (String) this.second;
        String message = (String) this.third;
        Object details = this.fourth;
        result.error(code, message, details);
        return;
      }
      case 4: {
        WebViewClientProxyApi.WebViewClientImpl.b((WebViewClientProxyApi.WebViewClientImpl) this.first,
                (WebView) this.second,
                (Message) this.third,
                (Message) this.fourth);
        return;
      }
      case 5: {
        WebViewClientProxyApi.WebViewClientImpl.n((WebViewClientProxyApi.WebViewClientImpl) this.first,
                (WebView) this.second,
                (SslErrorHandler) this.third,
                (SslError) this.fourth);
        return;
      }
      case 6: {
        WebViewClientProxyApi.WebViewClientImpl.k((WebViewClientProxyApi.WebViewClientImpl) this.first,
                (WebView) this.second,
                (WebResourceRequest) this.third,
                (WebResourceResponse) this.fourth);
        return;
      }
      // Any selector not listed, including negative ones, ends up here, so a wrong selector
      // surfaces as a ClassCastException in these casts.
      default:
        ScreenshotEventProcessor.b((ScreenshotEventProcessor) this.first,
                (AtomicReference) this.second,
                (Activity) this.third,
                (CountDownLatch) this.fourth);
        return;
    }
  }
}
