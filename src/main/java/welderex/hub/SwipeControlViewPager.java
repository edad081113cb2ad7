/*
 * When swipeEnabled is false, every scroll query and touch hook returns false, so the pager
 * neither scrolls nor claims gestures; when it is true, each call defers to BetterViewPager.
 */
package welderex.hub;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.view.BetterViewPager;

/** ViewPager whose scrolling and touch handling can be disabled */
public final class SwipeControlViewPager extends BetterViewPager {

    /**
     * Mutable and read on each call, so changing it takes effect at the next touch or scroll
     * check.
     */
    public boolean swipeEnabled = true;

    public SwipeControlViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        // Short-circuits, so with swiping off the superclass is not consulted.
        return this.swipeEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.swipeEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.swipeEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.swipeEnabled && super.onTouchEvent(motionEvent);
    }
}
