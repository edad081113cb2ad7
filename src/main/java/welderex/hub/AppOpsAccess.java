/*
 * Fetches the AppOpsManager system service from a context, returned as Object.
 */
package welderex.hub;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsAccess {
    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
