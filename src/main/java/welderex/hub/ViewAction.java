/*
 * Single-method callback that applies some action to a given View.
 */
package welderex.hub;

import android.view.View;

public interface ViewAction {
    void apply(View view);
}
