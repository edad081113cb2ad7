/*
 * Sets the hyphenation frequency mode on a StaticLayout builder.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class StaticLayoutHyphenation {
    public static void setHyphenation(StaticLayout.Builder builder, int hypMode) {
        builder.setHyphenationFrequency(hypMode);
    }
}
