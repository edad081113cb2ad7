// Stand-in for MPAndroidChart (utils.Utils): dp to pixel conversion with the system display metrics.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Same as convertDpToPixel (the short name some callers use). */
    public static float dpToPx(float dp) { return convertDpToPixel(dp); }
}
