// Stand-in for CameraX: records observer calls.
package androidx.camera.core.impl;

import standin.Calls;

public class ConstantObservable<T> {
    public static void a(ConstantObservable<?> observable, Observable.Observer<?> observer) {
        Calls.record("ConstantObservable.a", observable, observer);
    }
}
