/*
 * Gesture listener that turns a fling on a WheelView into scheduled scrolling. It calls the
 * wheel's a(), then schedules a WheelScrollTask at a fixed delay through the wheel's i.
 */
package welderex.hub;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheel;

    public WheelFlingListener(WheelView wheelView) {
        this.wheel = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        WheelView wheelView = this.wheel;
        wheelView.a();
        // Only the vertical velocity reaches the task. It starts immediately, then repeats 5 ms
        // after each run ends, and its future is stored in the wheel's j.
        wheelView.j = wheelView.i.scheduleWithFixedDelay(new WheelScrollTask(wheelView, f2), 0L, 5L, TimeUnit.MILLISECONDS);
        // Returning true marks the fling as consumed.
        return true;
    }
}
