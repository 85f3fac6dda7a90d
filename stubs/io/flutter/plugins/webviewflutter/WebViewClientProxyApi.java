// Stand-in for Flutter webview_flutter: records the WebViewClient callbacks handed on.
package io.flutter.plugins.webviewflutter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl {
        public static void u(WebViewClientImpl client, WebView view, String url) {
            standin.Calls.record("WebViewClientProxyApi.WebViewClientImpl.u", client, view, url);
        }

        public static void b(WebViewClientImpl client, WebView view, Message dontResend, Message resend) {
            standin.Calls.record("WebViewClientProxyApi.WebViewClientImpl.b", client, view, dontResend, resend);
        }

        public static void n(WebViewClientImpl client, WebView view, SslErrorHandler handler, SslError error) {
            standin.Calls.record("WebViewClientProxyApi.WebViewClientImpl.n", client, view, handler, error);
        }

        public static void k(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceResponse response) {
            standin.Calls.record("WebViewClientProxyApi.WebViewClientImpl.k", client, view, request, response);
        }
    }
}
