/*
 * Holds one chart's layout settings: fixed spacing, width and count values, plus mutable offset,
 * scale, entry and list state. The constructor also sets the text size and x and y offsets that
 * ChartComponent declares, in pixels converted from dp.
 */
package welderex.hub;

import java.util.ArrayList;

public final class ChartLayoutState extends ChartComponent {
    public final int firstIndex;
    public final int gridSpan;
    public final int lineCount;
    public final int pageCount;
    public final int maxSpan;
    public final float maxWidth;
    public final float minWidth;
    public final float padding;
    public final float gap;
    public final float stroke;
    public final float friction;
    /**
     * offsetX, offsetY and scale start at 0 and are the only float fields that can change after
     * construction.
     */
    public float offsetX;
    public float offsetY;
    public float scale;
    public ChartEntry[] items;
    public final ArrayList segments;
    public final ArrayList markers;
    public final ArrayList labels;

    public ChartLayoutState() {
        this.firstIndex = 1;
        this.gridSpan = 3;
        this.lineCount = 1;
        this.pageCount = 1;
        this.maxSpan = 4;
        this.maxWidth = 8.0f;
        this.minWidth = 3.0f;
        this.padding = 6.0f;
        this.gap = 5.0f;
        this.stroke = 3.0f;
        this.friction = 0.95f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.scale = 0f;
        // items starts as an empty array, not null, so it can be iterated before any entries are
        // set.
        this.items = new ChartEntry[0];
        // The three lists start empty with room for 16 elements each.
        this.segments = new ArrayList(16);
        this.markers = new ArrayList(16);
        this.labels = new ArrayList(16);
        // For example, on a display with density 2, 10 dp becomes 20 pixels.
        textSize = ChartUtils.convertDpToPixel(10f);
        xOffset = ChartUtils.convertDpToPixel(5f);
        yOffset = ChartUtils.convertDpToPixel(3f);
    }
}
