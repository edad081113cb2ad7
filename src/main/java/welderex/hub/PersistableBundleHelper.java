/*
 * Reads one boolean from a PersistableBundle under a fixed key; a missing key gives false.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class PersistableBundleHelper {
    public static boolean readFlag(PersistableBundle persistableBundle) {
        return persistableBundle.getBoolean("");
    }
}
