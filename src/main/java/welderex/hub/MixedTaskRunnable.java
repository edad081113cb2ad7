/*
 * Dispatches a posted task by kind. Kinds 0 to 2 hand the target to static helpers of camera and
 * Room classes, and any other kind starts the swipe layout's scroller back by its current offset.
 */
package welderex.hub;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.room.MultiInstanceInvalidationClient;

import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout;
import kotlin.jvm.internal.Intrinsics;

public final class MixedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MixedTaskRunnable(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // Each helper call relies on the target matching the cast for its kind; a mismatch
                // throws ClassCastException.
                ImageCapture.f((rc2) obj);
                return;
            case 1:
                TakePictureManager.b((TakePictureManager) obj);
                return;
            case 2:
                MultiInstanceInvalidationClient.b((MultiInstanceInvalidationClient) obj);
                return;
            default:
                SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) obj;
                LazyValue lazyValue = SwipeToLoadLayout.lazyValue;
                Intrinsics.checkNotNullParameter(swipeToLoadLayout, "");
                // The offset is negated, so an offset of 120 scrolls by -120, over the layout's
                // configured duration.
                swipeToLoadLayout.scroller.startScroll(-swipeToLoadLayout.scrollOffset, swipeToLoadLayout.scrollDuration);
                return;
        }
    }
}
