/*
 * A Runnable whose kind picks one of three actions on the stored target. Kind 0 throws
 * UnsupportedOperationException, kind 1 scrolls a SwipeToLoadLayout, and any other kind empties
 * and hides a ViewGroup. The target must have the type that its kind casts to, or run throws
 * ClassCastException.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.imagecapture.TakePictureManager;

import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // R8 把库类 TakePictureManager 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TakePictureManager.issueNextRequest");
                break;
            case 1:
                SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) target;
                // The scroller gets the negated current offset; for example, an offset of 120
                // becomes scroll(-120, scrollDuration).
                int offset = -swipeToLoadLayout.getCurrentOffset();
                int duration = swipeToLoadLayout.scrollDuration;
                swipeToLoadLayout.getScroller().scroll(offset, duration);
                break;
            default:
                // All children are removed before the group is set to GONE, so it takes no layout
                // space and holds no views afterwards.
                ViewGroup viewGroup = (ViewGroup) target;
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                break;
        }
    }
}
