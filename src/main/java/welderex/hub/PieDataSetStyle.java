/*
 * Supplies fixed drawing settings for a pie chart data set. Every style getter returns a value set
 * in the constructor, and slice spacing is the only value with a setter. Both part-1 length and
 * variable length read the same field. Highlight clearing and color reset do nothing.
 */
package welderex.hub;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public final class PieDataSetStyle extends EntryDataSet<PieEntry> implements ChartDataSetMetrics {
    public float sliceSpace;
    public float selectionShift;
    public final int colorIndex;
    public final int mode;
    public final int color;
    public final float lineWidth;
    public final float holeRadius;
    public final float valueLineLength;
    public final float valueLineOffset;
    public final boolean drawValues;

    public PieDataSetStyle(ArrayList arrayList) {
        super(arrayList);
        this.sliceSpace = 0.0f;
        this.selectionShift = 18.0f;
        this.colorIndex = 1;
        this.mode = 1;
        this.color = -16777216;
        this.lineWidth = 1.0f;
        this.holeRadius = 75.0f;
        this.valueLineLength = 0.3f;
        this.valueLineOffset = 0.4f;
        this.drawValues = true;
    }

    @Override
    public final void clearHighlight() {
    }

    @Override
    public final float getSliceSpace() {
        return this.sliceSpace;
    }

    @Override
    public final float getSelectionShift() {
        return this.selectionShift;
    }

    @Override
    public final float getValueLinePart1Length() {
        // Part 1 length and the variable length both return valueLineLength (0.3), while part 2
        // returns valueLineOffset (0.4).
        return this.valueLineLength;
    }

    @Override
    public final int getColorIndex() {
        return this.colorIndex;
    }

    // Clamps to 0..20 before converting to pixels
    public final void setSliceSpace(float f) {
        if (f > 20.0f) {
            f = 20.0f;
        }
        if (f < 0.0f) {
            f = 0.0f;
        }
        // The stored value is in pixels, so getSliceSpace returns pixels rather than the dp passed
        // in; for example, 25 is stored as the pixel size of 20 dp.
        this.sliceSpace = ChartUtils.convertDpToPixel(f);
    }

    @Override
    public final float getValueLinePart2Length() {
        return this.valueLineOffset;
    }

    @Override
    public final void resetColors() {
    }

    @Override
    public final int getHighlightColor() {
        return this.color;
    }

    @Override
    public final float getValueLineWidth() {
        return this.lineWidth;
    }

    @Override
    public final float getValueLineVariableLength() {
        return this.valueLineLength;
    }

    @Override
    public final int getValuePosition() {
        return this.mode;
    }

    @Override
    public final boolean isUsingSliceColorAsValueLineColor() {
        // Always true, since the final field is set to true in the constructor.
        return this.drawValues;
    }
}
