/*
 * Defers a call that carries an int sequence along with its owner. Kind 0 hands both to
 * TakePictureRequest.e and kind 1 to ImagePickerDelegate.h. Any other kind treats the owner as a
 * TextTrackHolder and pushes the sequence into the StateHolder reached through the holder's player
 * listener and its outer controller.
 */
package androidx.camera.core.imagecapture;

import android.os.Looper;

import com.google.common.base.Preconditions;

import common.StateHolder;

import io.flutter.plugins.imagepicker.ImagePickerDelegate;

import player.PlayerController;
import player.ValueEvent;

import tasks.CompositeTask;

import text.TextTrackHolder;

public final class ImageCaptureTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int sequence;

    /**
     * The constructor takes sequence first and owner last, so calls must keep that order, since
     * sequence and kind are both ints and a swap would still compile.
     */
    public ImageCaptureTaskRunnable(int sequence, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TakePictureRequest.e((TakePictureRequest) owner, sequence);
                return;
            case 1:
                ImagePickerDelegate.h((ImagePickerDelegate) owner, sequence);
                return;
            default:
                PlayerController.PlayerCallbacks playerCallbacks = ((TextTrackHolder) owner).playerListener;
                StateHolder stateHolder = playerCallbacks.outer.stateHolder;
                ValueEvent valueEvent = new ValueEvent(sequence);
                // Must run on the holder's looper thread; queues the event, then applies the value.
                Preconditions.checkState(Looper.myLooper() == stateHolder.looperOwner.getLooper());
                // pendingCount is raised before the CompositeTask with code 11 is queued, so the
                // count already includes this event when the task is added, and update then stores
                // sequence as the new value.
                stateHolder.pendingCount++;
                stateHolder.enqueue(new CompositeTask(11, stateHolder, valueEvent));
                Integer value = (Integer) stateHolder.value;
                stateHolder.update(sequence);
                return;
        }
    }
}
