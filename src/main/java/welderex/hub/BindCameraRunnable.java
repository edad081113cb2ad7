/*
 * Binds a camera preview and a barcode-analysis use case to the fragment's lifecycle. run waits
 * for the camera provider and builds both use cases with the same aspect ratio and rotation. It
 * sends preview frames to the fragment's view finder and analysis frames to a BarcodeAnalyzer on
 * the fragment's executor. It then clears earlier bindings and stores the bound camera on the
 * fragment, rethrowing any throwable unchecked.
 */
package welderex.hub;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBinding;
import com.welderex.collection.ui.collection.ui.QrCodeXFragment;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

/**
 * Used as a wrapper to bind the camera.
 */
public final class BindCameraRunnable implements Runnable {
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    public final QrCodeXFragment fragment;

    public final CameraSelector cameraSelector;

    public final int aspectRatio;

    public final int rotation;

    public BindCameraRunnable(ListenableFuture<ProcessCameraProvider> cameraProviderFuture, QrCodeXFragment fragment, CameraSelector cameraSelector, int aspectRatio, int rotation) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.fragment = fragment;
        this.cameraSelector = cameraSelector;
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // get() blocks the calling thread until the future completes; a failed future surfaces
            // as ExecutionException, which the catch rethrows as is.
            ProcessCameraProvider provider = cameraProviderFuture.get();
            Preview.Builder previewBuilder = new Preview.Builder();
            previewBuilder.setTargetAspectRatio(aspectRatio);
            previewBuilder.setTargetRotation(rotation);
            Preview preview = previewBuilder.build();
            FragmentQrcodeCollectionScanBinding binding = fragment.getBinding();
            preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());
            ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
            // Keep-only-latest drops frames that arrive while the analyzer is still busy, so it
            // works on the newest frame instead of a backlog.
            analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
            analysisBuilder.setTargetAspectRatio(aspectRatio);
            analysisBuilder.setTargetRotation(rotation);
            ImageAnalysis analysis = analysisBuilder.build();
            Log.e("MainActivity", "QRcodeAnalyzer");
            ExecutorService service = fragment.executor;
            analysis.setAnalyzer(service, new BarcodeAnalyzer(new QrCodeScanCallback(fragment)));
            // Clearing all bindings first lets a repeated run replace the previous preview and
            // analysis instead of binding more use cases to the camera.
            provider.unbindAll();
            fragment.camera = provider.bindToLifecycle(fragment, cameraSelector, preview, analysis);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from Future.get() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
