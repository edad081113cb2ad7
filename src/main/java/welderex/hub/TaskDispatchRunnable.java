/*
 * Runnable that makes one of two static calls chosen by kind, casting the untyped target and
 * argument to match. Kind 0 passes a TakePictureRequest and an ImageCaptureException to
 * TakePictureRequest.a. Every other kind passes a ConstraintTrackingWorker and a PendingFuture to
 * ConstraintTrackingWorker.a. The casts happen only in run, so mismatched objects fail there with
 * ClassCastException.
 */
package welderex.hub;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class TaskDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                TakePictureRequest.a((TakePictureRequest) target, (ImageCaptureException) argument);
                return;
            default:
                ConstraintTrackingWorker.a((ConstraintTrackingWorker) target, (PendingFuture) argument);
                return;
        }
    }
}
