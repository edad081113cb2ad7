/*
 * Runs one of several deferred actions on a stored target object, chosen by an integer code fixed
 * at construction. Code 1 starts the camera of the stored scan fragment. Code 2 reports error 5 to
 * the stored engine's callback when one is set. Any code outside 0 to 2, negative ones included,
 * hides the stored FrameLayout. The target's runtime type must match the code, or the cast in run
 * throws ClassCastException.
 */
package welderex.hub;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.content.ContextCompat;

import cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActionRunnable3 implements Runnable {

    /**
     * Selects the branch in run; every value other than 0, 1 and 2 falls to the default branch.
     */
    public final int action;

    public final Object target;

    public ActionRunnable3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // R8 把库类 TextInputServiceAndroid 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TextInputServiceAndroid.a");
                return;
            case 1: {
                // 书本扫描页：取景框布局完成后启动相机（预览 + 分析），由页面自己持有相机与执行线程
                cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment qrCodeXFragment =
                        (cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment) this.target;
                qrCodeXFragment.startCamera();
                return;
            }
            case 2:
                AliyunAsrEngine engine = (AliyunAsrEngine) this.target;
                AuthCallback listener = engine.callback;
                // The callback field may be unset, and in that case the error is dropped without
                // any report.
                if (listener != null) {
                    listener.onError(5);
                }
                return;
            default:
                FrameLayout frameLayout = (FrameLayout) this.target;
                frameLayout.setVisibility(View.GONE);
                return;
        }
    }
}
