/*
 * Static forwarder that applies a text alignment to a StaticLayout.Builder before the layout is
 * built.
 */
package welderex.hub;

import android.text.Layout;
import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static void setAlignmentCompat(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }
}
