/*
 * Runnable that pairs a type code with two objects, so one class can be posted for three unrelated
 * deferred actions. Type 0 passes a consumer and a location to LocationManagerCompat.a. Type 1
 * tells the stroke play listener that a step has started. Any other type sets a bottom sheet's
 * peek height.
 */
package welderex.hub;

import android.location.Location;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welderex.framework.base.AppBaseBottomSheetDialogFragment;
import com.welderex.lib.lesson.repo.media.MediaBottomMenuDialog;

// Runs one of three deferred actions, chosen by type.
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The order of first and second has to match what run casts for the given type.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                LocationManagerCompat.a((Consumer) obj2, (Location) obj);
                return;
            case 1: {
                StrokePlayBridge strokePlayBridge = (StrokePlayBridge) obj2;
                String step = (String) obj;
                WordPageJsInterface.OnStrokePlayListener listener = strokePlayBridge.strokePlayListener;
                // If no listener is set, the step is dropped without notice.
                if (listener != null) {
                    listener.onSvgStepPlayStart(step);
                }
                return;
            }
            default: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) obj2;
                AppBaseBottomSheetDialogFragment fragment = (MediaBottomMenuDialog) obj;
                // getHeight returns 0 until the view has been laid out, so this has to run after
                // layout to give a real peek height.
                behavior.setPeekHeight(fragment.getContentView().getHeight());
                return;
            }
        }
    }
}
