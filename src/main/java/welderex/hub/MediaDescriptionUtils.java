/*
 * Sets the media URI on an Android MediaDescription.Builder through a static helper.
 */
package welderex.hub;

import android.media.MediaDescription;
import android.net.Uri;

public final class MediaDescriptionUtils {
    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
