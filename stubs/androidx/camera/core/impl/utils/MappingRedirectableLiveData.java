// Stand-in for CameraX: records live data redirects.
package androidx.camera.core.impl.utils;

import androidx.lifecycle.LiveData;
import standin.Calls;

public class MappingRedirectableLiveData<T> {
    public static void a(MappingRedirectableLiveData<?> liveData, LiveData<?> source) {
        Calls.record("MappingRedirectableLiveData.a", liveData, source);
    }
}
