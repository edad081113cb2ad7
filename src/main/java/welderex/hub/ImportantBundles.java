/*
 * Reads the isImportant flag from a bundle, giving false when the key is absent.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class ImportantBundles {
    public static boolean isImportant(PersistableBundle bundle) {
        return bundle.getBoolean("isImportant");
    }
}
