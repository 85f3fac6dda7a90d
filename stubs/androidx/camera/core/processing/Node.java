// Stand-in for CameraX: a pipeline node.
package androidx.camera.core.processing;

public interface Node {
}
