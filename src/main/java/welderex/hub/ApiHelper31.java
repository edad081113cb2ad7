/*
 * Static pass-throughs to API 31 calls: reading the window insets' rounded corner at position 1,
 * which may be null, and setting a ContentInfo builder's link URI.
 */
package welderex.hub;

import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class ApiHelper31 {
    public static RoundedCorner getRoundedCorner1(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
