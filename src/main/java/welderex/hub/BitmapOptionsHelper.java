/*
 * Clears inPreferredColorSpace on the given options, leaving the color space to the decoder.
 */
package welderex.hub;

import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper {
    public static void disableColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
