/*
 * Routes accepted objects to a node: kind 0 forwards a ProcessingRequest to
 * CaptureNode.onRequestAvailable, and any other kind passes a ProcessingNode.InputPacket to
 * ProcessingNode.b.
 */
package androidx.camera.core.imagecapture;

import consumers.SurfaceFinalizer;

import androidx.camera.core.processing.Node;

public final class NodeRequestConsumer implements SurfaceFinalizer {
    public final int kind;
    public final Node target;

    public NodeRequestConsumer(Node node, int kind) {
        this.kind = kind;
        this.target = node;
    }

    @Override
    public final void accept(Object obj) {
        // The Node field is declared with the general type, so the subtype that matches kind must
        // be supplied at construction, or accept throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((CaptureNode) this.target).onRequestAvailable((ProcessingRequest) obj);
                return;
            default:
                ProcessingNode.b((ProcessingNode) this.target, (ProcessingNode.InputPacket) obj);
                return;
        }
    }
}
