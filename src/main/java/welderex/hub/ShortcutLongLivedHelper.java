/*
 * Static wrapper that sets a shortcut builder's long-lived flag; ShortcutInfo.Builder.setLongLived
 * needs API level 30.
 */
package welderex.hub;

import android.content.pm.ShortcutInfo;

public final class ShortcutLongLivedHelper {
    public static void setLongLivedFlag(ShortcutInfo.Builder builder, boolean longLivedFlag) {
        builder.setLongLived(longLivedFlag);
    }
}
