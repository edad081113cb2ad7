/*
 * Data set of CandleEntry values that adds candle colors, shadow settings and bar spacing to
 * ChartDataSetInterface.
 */
package welderex.hub;

import com.github.mikephil.charting.data.CandleEntry;

public interface CandleDataSetInterface extends ChartDataSetInterface<CandleEntry> {
    boolean isCandleBarShown();

    int getShadowColor();

    int getNeutralColor();

    boolean isShadowColorShared();

    int getIncreasingColor();

    int getDecreasingColor();

    float getBarSpace();

    float getShadowWidth();
}
