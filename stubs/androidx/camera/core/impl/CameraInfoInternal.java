// Stand-in for CameraX: internal camera info.
package androidx.camera.core.impl;

public interface CameraInfoInternal {
}
