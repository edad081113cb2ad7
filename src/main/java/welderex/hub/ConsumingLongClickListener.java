/*
 * Long-click listener that returns true, consuming every long click with no other effect.
 */
package welderex.hub;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
