/*
 * Scrolls a page view's scroll child to a position given as ratios times the view's scale ratio,
 * and logs the result. Nothing happens while the scale ratio is null; with scale 2 and ratioX
 * 10.7, rx is 21.4 and the scroll x is truncated to 21. When the scroll child is null no scroll
 * occurs, but the log line is still written.
 */
package welderex.hub;

import android.view.View;

import com.welderex.ciku.component.WordPageSliceView;
import com.welderex.log.api.WelderexLogApi;

/**
 * 滚动画布任务
 */
public final class ScrollCanvasTask implements Runnable {
    public final WordPageSliceView view;
    public final float ratioX;
    public final float ratioY;

    public ScrollCanvasTask(WordPageSliceView view, float ratioX, float ratioY) {
        this.view = view;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    @Override
    public final void run() {
        WordPageSliceView this_ = view;
        if (this_.scaleRatio != null) {
            float rx = this_.scaleRatio * ratioX;
            float ry = this_.scaleRatio * ratioY;
            View scrollView = this_.scrollView;
            if (scrollView != null) {
                scrollView.scrollTo((int) rx, (int) ry);
            }
            WelderexLogApi.INSTANCE.debug(this_.logTag, "scrollCanvas() y=" + this_.getY() + " top=" + this_.getTop()
                    + " left=" + ratioX + " rx=" + rx + " top=" + ratioY + " ry=" + ry);
        }
    }
}
