/*
 * Holds FLAG_IMMUTABLE on API 23 and above, and 0 on older releases, where that flag does not
 * exist.
 */
package welderex.hub;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    public static final int IMMUTABLE_FLAG =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
}
