/*
 * Adapts two node callbacks to the SurfaceFinalizer accept(Object) shape, so each can be passed
 * where a single-argument consumer is expected.
 */
package androidx.camera.core.imagecapture;

import consumers.SurfaceFinalizer;

import androidx.camera.core.processing.Node;

public final class NodePacketConsumer implements SurfaceFinalizer {
    public final int kind;
    public final Node target;

    public NodePacketConsumer(Node node, int kind) {
        this.kind = kind;
        this.target = node;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 needs a CaptureNode target and a ProcessingRequest input, and other kinds need a
        // ProcessingNode and an InputPacket, because both casts happen at accept time.
        switch (this.kind) {
            case 0:
                CaptureNode.b((CaptureNode) this.target, (ProcessingRequest) obj);
                return;
            default:
                ProcessingNode.d((ProcessingNode) this.target, (ProcessingNode.InputPacket) obj);
                return;
        }
    }
}
