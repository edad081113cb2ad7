/*
 * Runnable whose type picks one job for its untyped target. Types 0 to 2 pass the target to a
 * static method of ImageCapture, QueryInterceptorDatabase or ConstraintTrackingWorker. Type 3
 * resizes a word dialog's RecyclerView, and any other type reports an error to a speech
 * recognizer's callback. A target whose class doesn't match its type throws ClassCastException.
 */
package welderex.hub;

import android.view.ViewGroup;

import androidx.camera.core.ImageCapture;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng;

import com.welderex.log.api.WelderexLogApi;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MultiTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ImageCapture.k((ImageCapture.OnImageCapturedCallback) obj);
                return;
            case 1:
                QueryInterceptorDatabase.q((QueryInterceptorDatabase) obj);
                return;
            case 2:
                ConstraintTrackingWorker.b((ConstraintTrackingWorker) obj);
                return;
            case 3:
                DialogWordClickForEng dialog = (DialogWordClickForEng) obj;
                int flag = DialogWordClickForEng.defaultFlag;
                ViewGroup.LayoutParams layoutParams = ((RecyclerView) dialog.findCachedView(R.id.recycle_view)).getLayoutParams();
                WelderexLogApi.INSTANCE.info(dialog.getTag2(), "height = " + layoutParams.height + " " + ((RecyclerView) dialog.findCachedView(R.id.recycle_view)).getHeight());
                // Cap the list height at 480dp; otherwise let it wrap its content.
                int dpToPx = DensityUtils.Display2.dpToPx(dialog.requireContext(), 480.0f);
                // A wrap or match-parent height is negative, so it always passes the first test
                // and the measured height decides. For example, if dpToPx returns 960, a 700 px
                // list wraps while a 1200 px list is fixed at 960.
                if (layoutParams.height <= dpToPx && ((RecyclerView) dialog.findCachedView(R.id.recycle_view)).getHeight() <= dpToPx) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                    layoutParams.height = -2;
                } else {
                    layoutParams.height = dpToPx;
                }
                ((RecyclerView) dialog.findCachedView(R.id.recycle_view)).setLayoutParams(layoutParams);
                return;
            default:
                HuaweiSpeechRecognizer recognizer = (HuaweiSpeechRecognizer) obj;
                AuthCallback authCallback = recognizer.callback;
                if (authCallback != null) {
                    // Error code 5 is sent only when a callback is registered; otherwise the job
                    // does nothing.
                    authCallback.onError(5);
                    return;
                }
                return;
        }
    }
}
