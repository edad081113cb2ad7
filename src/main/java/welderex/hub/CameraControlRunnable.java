package welderex.hub;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.CameraCaptureCallback;

public final class CameraControlRunnable implements Runnable {

    public CameraControlRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final int kind;

    public final Object target;

    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControlImpl.b((Camera2CameraControlImpl) target, (CameraCaptureCallback) argument);
                return;
            default:
                ExecutionContext executionContext = (ExecutionContext) target;
                SqlQuery sqlQuery = (SqlQuery) argument;
                executionContext.execute(sqlQuery);
                return;
        }
    }
}
