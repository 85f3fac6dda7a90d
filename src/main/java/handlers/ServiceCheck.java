package handlers;

import io.flutter.plugin.common.MethodChannel;

// A pending "are location services enabled" call, answered when the settings check completes.
public final class ServiceCheck {
    public final MethodChannel.Result result;

    public ServiceCheck(MethodChannel.Result result) {
        this.result = result;
    }
}
