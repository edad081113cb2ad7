/*
 * A touch listener that reports every touch event as handled, so the view's own touch handling is
 * skipped.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
