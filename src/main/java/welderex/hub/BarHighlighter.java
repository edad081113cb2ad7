/*
 * Collects the highlights at one x position across all the data groups of a combined chart. Bar
 * groups are resolved by touch position through a separate bar highlighter when one exists. Every
 * other group, and bar groups when none exists, is resolved per data set by x value through the
 * inherited highlightsForDataSet. Each highlight is tagged with the index of its group and added
 * to the shared highlightBuffer, which the method returns.
 */
package welderex.hub;

import java.util.ArrayList;

public final class BarHighlighter extends ChartHighlighterBase<CombinedDataProvider> {
    public final BarChartHighlighter barHighlighter;

    public BarHighlighter(CombinedDataProvider iBarDataProvider, BarDataSource barDataSource) {
        super(iBarDataProvider);
        // The bar highlighter is built only when the source already holds bar data; a null field
        // makes getHighlightsAtXValue handle bar groups like any other group.
        this.barHighlighter = barDataSource.getBarData() == null ? null : new BarChartHighlighter(barDataSource);
    }

    @Override
    public final ArrayList getHighlightsAtXValue(float xVal, float x, float y) {
        // The inherited buffer is reused and cleared on every call, so a caller still holding the
        // previous result sees it emptied.
        ArrayList<ChartHighlight> highlights = this.highlightBuffer;
        highlights.clear();
        ArrayList allData = new ArrayList(this.provider.getCombinedData().getAllData());

        for (int i = 0; i < allData.size(); i++) {
            ChartDataGroup dataGroup = (ChartDataGroup) allData.get(i);
            BarChartHighlighter barChartHighlighter = this.barHighlighter;
            if (barChartHighlighter == null || !(dataGroup instanceof BarChartDataGroup)) {
                int dataSetCount = dataGroup.dataSetCount();
                for (int i2 = 0; i2 < dataSetCount; i2++) {
                    ChartDataSet dataSet = ((AxisChartDataGroup) allData.get(i)).dataSetAt(i2);
                    if (dataSet.isHighlightEnabled()) {
                        for (ChartHighlight highlight : (ArrayList<ChartHighlight>) highlightsForDataSet(dataSet, i2, xVal)) {
                            // dataIndex records which group in allData the highlight came from,
                            // e.g. 1 for the second group.
                            highlight.dataIndex = i;
                            highlights.add(highlight);
                        }
                    }
                }
            } else {
                ChartHighlight barHighlight = barChartHighlighter.highlightAt(x, y);
                if (barHighlight != null) {
                    barHighlight.dataIndex = i;
                    highlights.add(barHighlight);
                }
            }
        }
        return highlights;
    }
}
