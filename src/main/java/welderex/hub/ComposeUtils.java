/*
 * Small helpers around Jetpack Compose runtime calls: removing a MutableVector element counted
 * from the end, throwing NullPointerException for a zero value, and invoking a composable content
 * lambda before closing its groups.
 */
package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.collection.MutableVector;

public final class ComposeUtils
{
    /**
     * An offset of 1 removes the last element; size 5 with offset 2 removes index 3.
     */
    public static Object removeFromEnd(final MutableVector vector, final int offset) {
        return vector.removeAt(vector.getSize() - offset);
    }

    public static void checkNotNull(final int value, final String paramName) {
        if (value == 0) {
            final NullPointerException ex = new NullPointerException(Intrinsics.i(paramName));
            Intrinsics.j(Intrinsics.class.getName(), ex);
            throw ex;
        }
    }

    public static boolean invokeAndEndGroups(final int changed, final Function2 content, final Composer composer) {
        content.invoke(composer, changed);
        // These end calls must match, in reverse, the groups and node the caller started.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }
}
