// Stand-in for CameraX: a session configuration.
package androidx.camera.core;

public class SessionConfig {
}
