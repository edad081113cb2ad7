/*
 * Sets whether a StaticLayout.Builder adds the font's extra padding above and below the text.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class StaticLayoutHelper {
    public static void setIncludePadding(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }
}
