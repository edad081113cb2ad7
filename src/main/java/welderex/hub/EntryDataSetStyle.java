/*
 * Adds styling getters to EntryDataSet: a color and a color count, a drawable, the line width and
 * whether highlighting is on.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataSetStyle<T extends Entry> extends EntryDataSet<T> {
    int getColor();

    int getColorCount();

    Drawable getDrawable();

    float getLineWidth();

    boolean isHighlightEnabled();
}
