package welderex.hub;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for a chart data set whose entries are a subtype of the charting library's Entry. It
 * covers axis dependency, colours and value text styling, visibility flags, minimum and maximum
 * bounds with their recalculation, and entry lookup by index, by x value or by an x/y pair. It
 * also exposes the label, size and highlight switch.
 */
public interface ChartDataSet<T extends Entry> {

    ChartAxis.Dependency getAxisDependency();
    List<Integer> getColors();
    boolean isDrawValuesEnabled();
    ValueTypeface getValueTypeface();
    PooledPointF getValueFormatter();
    float getValueTextSize();

    boolean isVisible();
    boolean isVisibleLine();

    void calcMinMax();
    void calcMinMaxY();
    void calcMinMaxX();
    void recalculateMinMax();
    float getXMin();
    float getXRange();
    float getYMin();
    float getYMax();

    int getEntryCount();
    int getValueCount();
    T getEntryForXValue(float xValue, float closestToY);

    int getColorForIndex(int index);
    int getColorCount();

    boolean isDrawIconsEnabled();
    void setMinMax(float minX, float maxX);
    void clear();
    Entry getEntryByXY(float x, float y);

    float getLineWidth();
    int getCircleColor(int index);
    float getYOffset();
    /**
     * The list and first/last accessors return DataItem, while lookups by index or x value return
     * the element type T.
     */
    List<DataItem> getEntries();
    DataItem getFirstEntry();
    DataItem getLastEntry();
    T getEntryForIndex(int index);
    ArrayList getEntriesForXValue(float xValue);
    String getLabel();
    int getSize();
    boolean isHighlightEnabled();
    void setValueTypeface(ValueTypeface tf);
}
