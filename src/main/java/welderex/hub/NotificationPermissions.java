/*
 * Returns the context's grant result for POST_NOTIFICATIONS: PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package welderex.hub;

import android.content.Context;

public final class NotificationPermissions {
    public static int checkPostNotificationPermission(Context context) {
        return context.checkSelfPermission("android.permission.POST_NOTIFICATIONS");
    }
}
