/*
 * Extends AxisDataProvider with one accessor for the candle chart data.
 */
package welderex.hub;

public interface CandleDataProvider extends AxisDataProvider {
    CandleChartData getCandleData();
}
