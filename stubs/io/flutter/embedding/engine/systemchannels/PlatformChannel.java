// Stand-in for Flutter: the platform channel's device orientation type.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformChannel {
    public enum DeviceOrientation {
    }
}
