/*
 * Chart data provider that also supplies line data as a TypedContentList.
 */
package welderex.hub;

public interface LineDataProvider extends ChartDataProvider {
    TypedContentList getLineData();
}
