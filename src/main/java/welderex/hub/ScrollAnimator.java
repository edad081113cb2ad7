/*
 * Animates the zoom of a PDFView toward a fixed focus point. animateTo stops any running animation
 * and fling, then starts a 400 ms decelerating ValueAnimator from the start zoom to the end zoom,
 * and its listener recenters the view on each frame. When the animation ends, the view reloads its
 * pages and hides its scroll handle after a delay.
 */
package welderex.hub;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public final class ScrollAnimator {
    public final PDFView pdfView;
    public final OverScroller scroller;
    public ValueAnimator animator;
    public boolean scrolling = false;

    public ScrollAnimator(PDFView pdfView) {
        this.pdfView = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    /**
     * With no animator running, it still clears scrolling and force-finishes the scroller.
     */
    public final void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        scrolling = false;
        scroller.forceFinished(true);
    }

    public final void animateTo(float x, float y, float start, float end) {
        // Stopping first leaves only one animator driving the zoom; cancelling a running animator
        // also sends it onAnimationEnd, so the old listener still reloads pages.
        stopAnimation();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new DecelerateInterpolator());
        ZoomAnimationListener listener = new ZoomAnimationListener(x, y);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        // Over 400 ms, e.g. from 1.0 to 2.0, the zoom rises quickly at first and slows as it nears
        // 2.0 under the decelerate curve.
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Keeps the focus point fixed for the whole run; only the zoom level changes from frame to
     * frame.
     */
    public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public final float startX;
        public final float startY;

        public ZoomAnimationListener(float x, float y) {
            startX = x;
            startY = y;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the zoom level; each frame builds a new PointF from the same
            // focus point and passes both to zoomCenteredTo.
            float zoom = (Float) animation.getAnimatedValue();
            PointF vector = new PointF(startX, startY);
            pdfView.zoomCenteredTo(zoom, vector);
        }

        @Override
        public final void onAnimationStart(Animator animator) { /* no-op */ }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Pages are loaded once at the end rather than on every frame; the scroll handle can
            // be absent, so it is checked for null first.
            pdfView.loadPages();
            if (pdfView.getScrollHandle() != null) pdfView.getScrollHandle().hideDelayed();
        }

        @Override
        public final void onAnimationCancel(Animator animator) { /* no-op */ }

        @Override
        public final void onAnimationRepeat(Animator animator) { /* no-op */ }
    }
}
