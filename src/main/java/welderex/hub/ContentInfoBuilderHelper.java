/*
 * Static helper that sets a Bundle as the extras of a ContentInfo.Builder.
 */
package welderex.hub;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderHelper {
    public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
