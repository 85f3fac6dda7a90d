/*
 * Passes error codes to the callback given at construction. reportError forwards each code
 * unchanged and adds no filtering or logging.
 */
package gps;

import errors.ErrorCode;

public final class LocationFetcher {
    public final ErrorCallback errorCallback;

    public LocationFetcher(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void reportError(ErrorCode code) {
        errorCallback.onError(code);
    }

    public interface ErrorCallback {
        void onError(ErrorCode code);
    }
}
