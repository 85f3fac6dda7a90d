// Stand-in for mobile_scanner: records the orientation delivery.
package dev.steenbakker.mobile_scanner;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class DeviceOrientationListener {
    public static void a(DeviceOrientationListener listener, PlatformChannel.DeviceOrientation orientation) {
        standin.Calls.record("DeviceOrientationListener.a", listener, orientation);
    }
}
