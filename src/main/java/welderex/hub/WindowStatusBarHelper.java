/*
 * Turns off the system's enforced contrast behind a window's status bar.
 */
package welderex.hub;

import android.view.Window;

public final class WindowStatusBarHelper {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
