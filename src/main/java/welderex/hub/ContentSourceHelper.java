/*
 * Sets the source value on an Android ContentInfo builder, passing it through unchanged.
 */
package welderex.hub;

import android.view.ContentInfo;

public final class ContentSourceHelper {

    public static void applySource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
}
