/*
 * Exposes chart data plus the highlight-distance and visible-count limits to callers.
 */
package welderex.hub;

/** @noinspection ALL */
public interface ChartDataProvider {
    ChartDataModel getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
