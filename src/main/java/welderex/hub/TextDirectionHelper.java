/*
 * Sets a text direction heuristic on a StaticLayout.Builder, which Android offers from API 23.
 */
package welderex.hub;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class TextDirectionHelper {

    public static void applyTextDirection(StaticLayout.Builder builder,
            TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
