package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ComposeInvokeUtil {

    /**
     * Moves to (x, y), then draws a horizontal line of length dx and a vertical line of length
     * dy, each relative to the current point.
     */
    public static void moveAndLineRelative(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * triFunction runs with argument changed before the replaceable group keyed by groupKey is
     * started on composer.
     */
    public static void invokeWithUpdater(int changed, TriFunction triFunction, SkippableUpdater skippableUpdater, Composer composer, int groupKey) {
        triFunction.invoke(skippableUpdater, composer, changed);
        composer.startReplaceableGroup(groupKey);
    }
}
