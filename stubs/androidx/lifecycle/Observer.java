// Stand-in for AndroidX Lifecycle: an observer of live data.
package androidx.lifecycle;

public interface Observer<T> {
}
