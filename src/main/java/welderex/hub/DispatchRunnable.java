package welderex.hub;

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
                ((TakePictureManager) target).issueNextRequest();
                break;
            case 1:
                SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) target;
                int offset = -swipeToLoadLayout.currentOffset;
                int duration = swipeToLoadLayout.scrollDuration;
                swipeToLoadLayout.scroller.scroll(offset, duration);
                break;
            default:
                ViewGroup viewGroup = (ViewGroup) target;
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                break;
        }
    }
}
