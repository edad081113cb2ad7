/*
 * Caps how many lines a StaticLayout builder lays out.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class StaticLayoutMaxLines {
    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
