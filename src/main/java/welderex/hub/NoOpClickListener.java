/*
 * Click listener whose onClick ignores each click and does nothing.
 */
package welderex.hub;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    public void onClick(View view) {
    }
}
