/*
 * Returns PERMISSION_GRANTED or PERMISSION_DENIED for ACCESS_NETWORK_STATE as checked for the
 * given context.
 */
package welderex.hub;

import android.content.Context;

public final class NetworkPermissionChecker {
    public static int checkNetworkPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE");
    }
}
