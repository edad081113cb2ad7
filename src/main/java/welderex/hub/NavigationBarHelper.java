/*
 * Clears only the light-navigation-bar appearance bit, because the mask limits the change to that
 * flag.
 */
package welderex.hub;

import android.view.WindowInsetsController;

public final class NavigationBarHelper {
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
