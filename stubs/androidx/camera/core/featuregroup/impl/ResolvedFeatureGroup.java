// Stand-in for CameraX: a resolved feature group.
package androidx.camera.core.featuregroup.impl;

public class ResolvedFeatureGroup {
}
