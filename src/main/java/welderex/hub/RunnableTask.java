/*
 * Runnable that picks its action by kind from two stored objects. Kind 0 hands the camera control
 * and a completer to Camera2CameraControl.b; kind 1 shows a bitmap in a PhotoEditorActivity's
 * editor and then queues an ActivityRunnable of kind 2 on the UI thread; every other kind runs a
 * SerialTask for a SerialTaskRunner, records it as active and fires the runner's state callback.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.log.api.WelderexLogApi;

import java.io.IOException;

import kotlin.reflect.KProperty;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) obj2, (CallbackToFutureAdapter.Completer) obj);
                return;
            case 1:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) obj2;
                Bitmap bitmap = (Bitmap) obj;
                Intrinsics.checkNotNullParameter(photoEditorActivity, "");
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    photoEditorActivity.getBinding().photoEditorView.getSource().setImageBitmap(bitmap);
                    // The image is set on the editor's source view before the follow-up runnable
                    // is queued.
                    photoEditorActivity.runOnUiThread(new ActivityRunnable(photoEditorActivity, 2));
                    return;
                } catch (IOException e) {
                    WelderexLogApi.INSTANCE.error(photoEditorActivity.getLogTag(), e.getMessage());
                    ToastUtil.showToast(photoEditorActivity, "图片不存在，请重新拍摄");
                    photoEditorActivity.checkCameraPermission();
                    return;
                }
            default:
                SerialTaskRunner serialTaskRunner = (SerialTaskRunner) obj2;
                SerialTask serialTask = (SerialTask) obj;
                // getClass() dereferences the runner first, so a null runner throws before the
                // task runs.
                serialTaskRunner.getClass();
                serialTask.runnable.run();
                // activeTask is set only after the task's runnable returns and before
                // stateCallback runs, so the callback sees it; if the runnable throws, neither
                // step happens.
                serialTaskRunner.activeTask = serialTask;
                serialTaskRunner.stateCallback.run();
                return;
        }
    }
}
