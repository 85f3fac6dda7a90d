// Stand-in for AndroidX Lifecycle: records the deferred actions on a computed live data.
package androidx.lifecycle;

public class ComputableLiveData<T> {
    public static void a(ComputableLiveData<?> data) {
        standin.Calls.record("ComputableLiveData.a", data);
    }

    public static void b(ComputableLiveData<?> data) {
        standin.Calls.record("ComputableLiveData.b", data);
    }
}
