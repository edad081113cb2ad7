/*
 * A Runnable that stores a kind, a target and an argument, and picks a branch by kind when run.
 * The kind 0 branch and the branch for every other kind both throw UnsupportedOperationException,
 * so run never returns normally. The exception message shows which branch was taken.
 */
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
                // R8 把库类 Camera2CameraControlImpl 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("Camera2CameraControlImpl.b");
                return;
            default:
                // 此分支是 sqflite 插件 Database 的内部 lambda（R8 合并到这里）；该插件类不在本树中，本构建用不到此分支
                throw new UnsupportedOperationException("sqflite Database");
        }
    }
}
