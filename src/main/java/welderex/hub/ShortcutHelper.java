/*
 * Passes a shortcut list straight to ShortcutManager.addDynamicShortcuts, adding them as dynamic
 * launcher shortcuts.
 */
package welderex.hub;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper {
    public static void addShortcuts(ShortcutManager shortcutManager, List shortcuts) {
        shortcutManager.addDynamicShortcuts(shortcuts);
    }
}
