/*
 * Combines five chart data provider interfaces and adds access to combined data.
 */
package welderex.hub;

/**
 * 组合数据提供者接口
 */
public interface CombinedDataProvider
        extends LineDataProvider, BarDataProvider, ScatterDataProvider, CandleDataProvider, BubbleDataProvider {

    CombinedData getCombinedData();
}
