// Stand-in for CameraX: a value paired with camera info.
package androidx.camera.core.impl;

public class i_2 {
}
