/*
 * Static forwarder that sets the clip on a ContentInfo.Builder, a platform class added in API 31.
 */
package welderex.hub;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ClipDataCompat {

  public static void setClip(ContentInfo.Builder builder, ClipData clip) {
    builder.setClip(clip);
  }
}
