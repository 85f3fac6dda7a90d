// Stand-in for AndroidX Lifecycle: an observable data holder.
package androidx.lifecycle;

public class LiveData<T> {
}
