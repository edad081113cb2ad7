/*
 * Long-click listener returning false so the event stays unconsumed and other handling runs.
 */
package welderex.hub;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
