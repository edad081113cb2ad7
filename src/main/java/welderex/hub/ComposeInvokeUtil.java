package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ComposeInvokeUtil {

    /**
     * Moves to (f, f2), then draws a horizontal line of length f3 and a vertical line of length
     * f4, each relative to the current point.
     */
    public static void moveAndLineRelative(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * triFunction runs with argument i before the replaceable group keyed by i2 is started on
     * composer.
     */
    public static void invokeWithUpdater(int i, TriFunction triFunction, SkippableUpdater skippableUpdater, Composer composer, int i2) {
        triFunction.invoke(skippableUpdater, composer, i);
        composer.startReplaceableGroup(i2);
    }
}
