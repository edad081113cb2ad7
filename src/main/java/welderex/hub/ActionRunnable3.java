package welderex.hub;

import android.util.DisplayMetrics;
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

    public final int action;

    public final Object target;

    public ActionRunnable3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                // R8 把库类 TextInputServiceAndroid 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TextInputServiceAndroid.a");
                return;
            case 1:
                final QrCodeXFragment qrCodeXFragment = (QrCodeXFragment) obj;
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                qrCodeXFragment.executor = newSingleThreadExecutor;
                final CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(1).build();
                final ListenerFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(qrCodeXFragment.requireContext());
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((PreviewView) qrCodeXFragment.requireView().findViewById(R.id.view_finder)).getDisplay().getRealMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                double ratio = (double) Math.max(width, height) / Math.min(width, height);
                // 0 when the screen is closer to 4:3, 1 when closer to 16:9
                int aspectRatio = 1;
                if (Math.abs(ratio - 1.3333333333333333d) <= Math.abs(ratio - 1.7777777777777777d)) {
                    aspectRatio = 0;
                }
                final int rotation = ((PreviewView) qrCodeXFragment.requireView().findViewById(R.id.view_finder)).getDisplay().getRotation();
                cameraProviderFuture.addListener(new CameraBindTask(cameraProviderFuture, qrCodeXFragment, cameraSelector, aspectRatio, rotation), ContextCompat.getMainExecutor(qrCodeXFragment.requireContext()));
                return;
            case 2:
                AliyunAsrEngine engine = (AliyunAsrEngine) obj;
                AuthCallback listener = engine.callback;
                if (listener != null) {
                    listener.onError(5);
                }
                return;
            default:
                FrameLayout frameLayout = (FrameLayout) obj;
                frameLayout.setVisibility(8);
                return;
        }
    }
}
