/*
 * Runs one of three deferred UI jobs on target, chosen by taskId: 0 starts the back camera for a
 * QrCodeXFragment, 1 calls handlePostedTask on a PhotoTranslationActivity, and any other id
 * recomputes page counts for an AppWebShowActivity's web view. The target must be the type its id
 * expects, otherwise the cast throws ClassCastException. The constructor takes the target first
 * and the id second.
 */
package welderex.hub;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBinding;
import com.welderex.collection.ui.collection.ui.QrCodeXFragment;
import com.welderex.lib.ocr.PhotoTranslationActivity;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.ui.AppWebShowActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredUiTask implements Runnable {
    public final int taskId;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int taskId = this.taskId;
        Object obj = this.target;
        switch (taskId) {
            case 0: {
                // 取景框布局完成后启动相机（QrCodeXFragment.onResume）：后置镜头，按屏幕比例取 4:3 或 16:9
                QrCodeXFragment qrCodeXFragment = (QrCodeXFragment) obj;
                // Each run of case 0 stores a fresh single-thread executor on the fragment,
                // replacing any earlier one.
                qrCodeXFragment.executor = Executors.newSingleThreadExecutor();
                CameraSelector selector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
                ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(qrCodeXFragment.requireContext());
                DisplayMetrics displayMetrics = new DisplayMetrics();
                FragmentQrcodeCollectionScanBinding binding = qrCodeXFragment.getBinding();
                // getDisplay returns null while viewFinder is detached, so this case needs the
                // view attached to a window.
                binding.viewFinder.getDisplay().getRealMetrics(displayMetrics);
                // Long side over short side, so orientation doesn't matter: 2400x1080 gives 2.22,
                // nearer 16:9 (distance 0.44) than 4:3 (0.89), so aspectRatio is 1; an exact tie
                // picks 0.
                double max = ((double) Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)) / ((double) Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
                // 0 when the screen is closer to 4:3, 1 when closer to 16:9
                int aspectRatio = Math.abs(max - (((double) 4) / ((double) 3))) <= Math.abs(max - (((double) 16) / ((double) 9))) ? 0 : 1;
                // The binding runs on the main thread once the provider future completes; rotation
                // is read now, so a rotation in between is not seen.
                providerFuture.addListener(new BindCameraRunnable(providerFuture, qrCodeXFragment, selector, aspectRatio, binding.viewFinder.getDisplay().getRotation()), ContextCompat.getMainExecutor(qrCodeXFragment.requireContext()));
                return;
            }
            case 1:
                PhotoTranslationActivity photoTranslationActivity = (PhotoTranslationActivity) obj;
                Intrinsics.checkNotNullParameter(photoTranslationActivity, "");
                photoTranslationActivity.handlePostedTask();
                return;
            default:
                AppWebShowActivity appWebShowActivity = (AppWebShowActivity) obj;
                // The default branch needs scrollContainer to be a non-null WebView; checkNotNull
                // or the cast throws otherwise.
                appWebShowActivity.currentPage = 1;
                View view = appWebShowActivity.scrollContainer;
                if (view != null) {
                    // Spec 0 is MeasureSpec UNSPECIFIED, so the measured height is not bounded by
                    // the laid-out height that getHeight returns below.
                    view.measure(0, 0);
                }
                ViewGroup viewGroup = appWebShowActivity.scrollContainer;
                Intrinsics.checkNotNull(viewGroup);
                appWebShowActivity.pageHeight = ((WebView) viewGroup).getHeight();
                ViewGroup viewGroup2 = appWebShowActivity.scrollContainer;
                Intrinsics.checkNotNull(viewGroup2);
                int measuredHeight = ((WebView) viewGroup2).getMeasuredHeight();
                appWebShowActivity.contentHeight = measuredHeight;
                int pageHeight = appWebShowActivity.pageHeight;
                int pages = 1;
                // Zero or negative heights skip the loop and its logging, leaving one page.
                if (measuredHeight > 0 && pageHeight > 0) {
                    int leftHeight = measuredHeight;
                    int overlap;
                    pages = 0;
                    // Each pass counts a page, and passes after the first add pageOverlap back to
                    // the remaining height. For content 2500, page 1000, overlap 100: left goes
                    // 2500 to 1500 to 600, and 600+100 < 1000 stops at 3 pages. Content no taller
                    // than a page stops at 1.
                    while (true) {
                        pages++;
                        overlap = appWebShowActivity.pageOverlap;
                        if (measuredHeight <= pageHeight || leftHeight + overlap < pageHeight) {
                            break;
                        }
                        leftHeight = (leftHeight - pageHeight) + (pages == 1 ? 0 : overlap);
                        WelderexLogApi.INSTANCE.error(appWebShowActivity.getLogTag(), "getTotalPages() left pageHeight=" + pageHeight + " canvasLeftHeight=" + leftHeight + " pages=" + pages);
                    }
                    // The logged contentHeight adds the last overlap read to the measured height.
                    WelderexLogApi.INSTANCE.error(appWebShowActivity.getLogTag(), "getTotalPages() contentHeight=" + (measuredHeight + overlap) + " pageHeight=" + pageHeight + " pages=" + pages);
                }
                appWebShowActivity.totalPages = pages;
                WelderexLogApi api = WelderexLogApi.INSTANCE;
                String logTag = appWebShowActivity.getLogTag();
                StringBuilder builder = new StringBuilder("gestureView(");
                builder.append(appWebShowActivity.scrollContainer);
                builder.append(") pageHeight(");
                builder.append(appWebShowActivity.pageHeight);
                builder.append(") contentHeight(");
                WebView webView = null;
                ViewGroup viewGroup3 = appWebShowActivity.scrollContainer;
                if (viewGroup3 instanceof WebView) {
                    webView = (WebView) viewGroup3;
                }
                builder.append(webView != null ? Integer.valueOf(webView.getContentHeight()) : null);
                builder.append(") contentHeight(");
                builder.append(appWebShowActivity.contentHeight);
                builder.append(") totalPages(");
                builder.append(appWebShowActivity.totalPages);
                builder.append(')');
                api.error(logTag, builder.toString());
                int currentPageHeight = appWebShowActivity.pageHeight;
                // With no usable height or only one page, scrollContainer is cleared; otherwise it
                // stays set.
                if (currentPageHeight <= 0 || appWebShowActivity.contentHeight <= 0 || appWebShowActivity.totalPages <= 1) {
                    appWebShowActivity.scrollContainer = null;
                    return;
                }
                return;
        }
    }

    public DeferredUiTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }
}
