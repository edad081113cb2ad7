/*
 * Looks up the DisplayManager system service from a context by class and returns it as Object.
 */
package welderex.hub;

import android.content.Context;
import android.hardware.display.DisplayManager;

public final class DisplayServiceHelper {
    public static Object getDisplayManager(Context context) {
        return context.getSystemService(DisplayManager.class);
    }
}
