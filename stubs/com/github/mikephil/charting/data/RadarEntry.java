// Stand-in for MPAndroidChart (data.RadarEntry): one radar-chart value.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) { super(0f, value); }
    public float getValue() { return getY(); }
}
