// Stand-in for MPAndroidChart (interfaces.datasets.IPieDataSet): the slices and their colours that a PieChart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {
    int getEntryCount();
    PieEntry getEntryForIndex(int index);
    int getColor(int index);
}
