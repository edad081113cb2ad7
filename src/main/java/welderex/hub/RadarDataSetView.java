/*
 * A getter-only view of a radar chart data set. On top of the RadarEntry styling it inherits, it
 * exposes fill, line, highlight, entry count and value text settings.
 */
package welderex.hub;

import com.github.mikephil.charting.data.RadarEntry;

public interface RadarDataSetView extends EntryDataSetStyle<RadarEntry> {
    float getFillAlpha();
    float getLineWidth2();
    int getFillColor();
    int getDrawFilled();
    int getEntryCount();
    boolean isDrawHighlightCircle();
    float getValueTextSize();
}
