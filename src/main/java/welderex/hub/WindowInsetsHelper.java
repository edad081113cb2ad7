/*
 * Removes any window insets animation callback from the given view.
 */
package welderex.hub;

import android.view.View;

public final class WindowInsetsHelper {

    public static void clearInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }
}
