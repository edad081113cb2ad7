/*
 * Runnable that makes one of two camera calls, chosen by kind, with receiver and argument cast to
 * that call's types.
 */
package welderex.hub;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DelegatingRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int index = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (index) {
            // Kind 0 passes the receiver as Camera2CameraControl and the argument as a completer.
            case 0:
                Camera2CameraControl.a((Camera2CameraControl)receiver, (CallbackToFutureAdapter.Completer)argument);
                return;
            // Every kind other than 0 lands here; a receiver or argument of the wrong type fails
            // with ClassCastException when run.
            default:
                CameraController.d((CameraController)receiver, (CameraSelector)argument);
                return;
        }
    }
}
