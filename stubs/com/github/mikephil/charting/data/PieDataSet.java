// Stand-in for MPAndroidChart (data.PieDataSet): the slices of a pie, their colours and the drawing settings callers set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float sliceSpace;
    private float selectionShift = Utils.convertDpToPixel(18f);
    private MPPointF iconsOffset = new MPPointF();

    public PieDataSet(List<PieEntry> entries) { this(entries, ""); }

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    public String getLabel() { return label; }
    public List<PieEntry> getValues() { return entries; }

    @Override public int getEntryCount() { return entries.size(); }
    @Override public PieEntry getEntryForIndex(int index) { return entries.get(index); }

    /** Colours are used in turn, slice i taking colour i modulo their count. */
    @Override public int getColor(int index) { return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size()); }

    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors != null ? colors : new ArrayList<>(); }

    public boolean getDrawValues() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean getDrawIcons() { return drawIcons; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public float getSliceSpace() { return sliceSpace; }
    /** Space between slices in dp, 0 to 20. */
    public void setSliceSpace(float dp) { sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, dp))); }

    public float getSelectionShift() { return selectionShift; }
    public void setSelectionShift(float px) { selectionShift = px; }

    public MPPointF getIconsOffset() { return iconsOffset; }
    public void setIconsOffset(MPPointF offset) { iconsOffset = offset != null ? offset : new MPPointF(); }
}
