/*
 * Runnable that performs one of seven actions on a stored target, selected by taskType when run()
 * executes. Cases 0 to 5 cast the target to a toolbar, deferrable surface, progress bar, list,
 * query database or search view and call the matching handler. Any other value treats the target
 * as a handwriting board view and reports a network error to its recognizer listener. The target's
 * runtime type must match taskType, or the cast throws ClassCastException.
 */
package welderex.hub;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.SettableSurface;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.room.QueryInterceptorDatabase;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.search.SearchView;
import com.welderex.framework.base.AppBaseApplication;
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner;
import com.welderex.ocr.widget.AppHandWritingBoardView;

import java.util.ArrayList;

public final class DispatchRunnable5 implements Runnable {

    /**
     * Picks the branch in run(); any value outside 0 to 5 falls through to the handwriting-board
     * case.
     */
    public final int taskType;

    public final Object target;

    public DispatchRunnable5(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch(taskType) {
            case 0:
                ((Toolbar)this.target).invalidateMenu();
                break;
            case 1:
                SettableSurface.d((DeferrableSurface)this.target);
                break;
            case 2:
                ContentLoadingProgressBar.d((ContentLoadingProgressBar)this.target);
                break;
            case 3:
                DefaultSpecialEffectsController.g((ArrayList)this.target);
                break;
            case 4:
                QueryInterceptorDatabase.k((QueryInterceptorDatabase)this.target);
                break;
            case 5:
                SearchView.d((SearchView)this.target);
                break;
            default:
                AppHandWritingBoardView view = (AppHandWritingBoardView)this.target;

                int mode = AppHandWritingBoardView.DEFAULT_MODE;

                AppHandwritingRecognizerListerner listener = view.recognizerListener;

                // The listener may be absent, and in that case the error is dropped without any
                // report.
                if (listener != null) {
                    // The message is the localized OCR network-error string, looked up through the
                    // application instance.
                    listener.onError(AppBaseApplication.Companion.getInstance().getString(R.string.ocr_module_errmsg_error_network));
                }
        }

    }


}
