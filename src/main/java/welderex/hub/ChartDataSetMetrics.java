/*
 * Interface over PieEntry data sets that exposes slice spacing, selection shift, value-line
 * geometry, colour and positions, plus two reset methods.
 */
package welderex.hub;

import com.github.mikephil.charting.data.PieEntry;

public interface ChartDataSetMetrics extends EntryDataSet<PieEntry> {
    void resetSliceSpacing();

    float getSliceSpacing();

    float getSelectionShift();

    float getLineWidth();

    int getLineColor();

    float getLineOffset();

    void resetLineColor();

    int getLabelPosition();

    float getFirstLineLength();

    float getSecondLineLength();

    int getValuePosition();

    boolean isVariableLineLength();
}
