// Stand-in for MPAndroidChart (data.PieData): the one data set a PieChart shows, and its value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData {
    protected IPieDataSet dataSet;
    protected ValueFormatter valueFormatter;

    public PieData() { }
    public PieData(IPieDataSet dataSet) { this.dataSet = dataSet; }

    public IPieDataSet getDataSet() { return dataSet; }
    public void setDataSet(IPieDataSet dataSet) { this.dataSet = dataSet; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0;
        if (dataSet != null) for (int i = 0; i < dataSet.getEntryCount(); i++) sum += Math.max(0f, dataSet.getEntryForIndex(i).getValue());
        return sum;
    }

    // Re-apply the value text size, colour and typeface to the data set: values are not drawn here, so nothing to do.
    public void l() { }
    public void k() { }
    public void i() { }
    public void applyValueTextSize() { }
    public void applyValueTextColor() { }
    public void applyValueTypeface() { }

    // Min/max and change notices: the stand-in PieChart reads the data set when it draws, so nothing is cached.
    public void notifyDataChanged() { }
    public void calcMinMax() { }
    public void invalidate() { }
}
