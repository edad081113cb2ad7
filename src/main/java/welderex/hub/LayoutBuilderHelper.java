/*
 * Calls build on a StaticLayout builder and discards the resulting layout.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class LayoutBuilderHelper {
    public static void buildLayout(StaticLayout.Builder builder) {
        builder.build();
    }
}
