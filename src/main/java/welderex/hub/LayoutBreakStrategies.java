/*
 * Static helper that sets a StaticLayout.Builder's line break strategy to the given value.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class LayoutBreakStrategies {
    public static void applyBreakStrategy(StaticLayout.Builder builder, int strategy) {
        builder.setBreakStrategy(strategy);
    }
}
