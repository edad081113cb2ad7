/*
 * Lets a text field of seven or more lines keep a touch gesture from its ancestors and releases
 * that hold when the gesture ends. Shorter texts leave interception untouched.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class MultilineTouchListener implements View.OnTouchListener {

    public final TextView textView;
    public final boolean enabled = true;

    public MultilineTouchListener(EditText textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Keeps the parent from taking the touch while a long text is being scrolled.
        if (enabled && textView.getLineCount() >= 7) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Only UP or CANCEL gives interception back to the parent, so the hold lasts for the
            // whole gesture.
            if (event.getAction() != MotionEvent.ACTION_DOWN
                    && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returns false in every case so the EditText still handles the event itself, including
        // scrolling and cursor placement.
        return false;
    }
}
