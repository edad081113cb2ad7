/*
 * Fetches the UserManager system service from the given Context and returns it typed as Object.
 */
package welderex.hub;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerProvider {
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }
}
