package welderex.hub;

import android.view.WindowInsetsController;

public final class NavigationBarHelper {
    // 16 = APPEARANCE_LIGHT_NAVIGATION_BARS
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
