/*
 * Implements two unrelated callback interfaces over one stored owner, whose expected type depends
 * on which callback fires.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RequestCompleterResolver implements ImageReaderProxy.OnImageAvailableListener, CallbackToFutureAdapter.Resolver {
    public final Object owner;

    public RequestCompleterResolver(Object owner) {
        this.owner = owner;
    }

    /**
     * When used as a CallbackToFutureAdapter.Resolver, owner must be a RequestWithCallback, and
     * the result is whatever RequestWithCallback.b returns for this completer.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return RequestWithCallback.b((RequestWithCallback) this.owner, completer);
    }

    /**
     * When used as an image-available listener, owner must be a CaptureNode, and the reader is
     * passed on unchanged.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        CaptureNode.a((CaptureNode) this.owner, imageReaderProxy);
    }
}
