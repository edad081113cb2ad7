/*
 * Resolves a color resource id to its color through the given Context.
 */
package welderex.hub;

import android.content.Context;

public final class ColorUtil {
   public static int getColorCompat(int colorRes, Context context) {
      return context.getColor(colorRes);
   }
}
