// Stand-in for MPAndroidChart (utils.MPPointF): a point (offsets of icons and labels).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() { }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The one-value form the callers use: a vertical offset (x stays 0). */
    public MPPointF(float y) { this(0f, y); }
}
