// Stand-in for CameraX: records observable calls.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import standin.Calls;

public class LiveDataObservable<T> {
    public static Object c(LiveDataObservable<?> observable, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("LiveDataObservable.c", observable, completer);
        return null;
    }

    public static void d(LiveDataObservable<?> observable) {
        Calls.record("LiveDataObservable.d", observable);
    }

    public static void f(LiveDataObservable<?> observable, Observable.Observer<?> observer) {
        Calls.record("LiveDataObservable.f", observable, observer);
    }

    public static void g(LiveDataObservable<?> observable, CallbackToFutureAdapter.Completer<?> completer) {
        Calls.record("LiveDataObservable.g", observable, completer);
    }
}
