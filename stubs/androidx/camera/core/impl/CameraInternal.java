// Stand-in for CameraX: an internal camera.
package androidx.camera.core.impl;

public interface CameraInternal {
}
