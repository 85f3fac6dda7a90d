// Stand-in for CameraX: an observable and its observer.
package androidx.camera.core.impl;

public interface Observable<T> {
    interface Observer<T> {
    }
}
