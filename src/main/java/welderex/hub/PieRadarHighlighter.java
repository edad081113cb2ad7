/*
 * Base highlighter for pie and radar charts that turns a touch point into a Highlight. It returns
 * null when chart.o for the point is larger than the chart radius. Otherwise it gets an index from
 * chart.p and chart.q and passes it to getHighlightAt.
 */
package welderex.hub;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;

public abstract class PieRadarHighlighter<T extends PieRadarChartBase> implements PointHighlighter {
    public final ArrayList highlights = new ArrayList<>();
    public final T chart;

    public PieRadarHighlighter(T t) {
        this.chart = t;
    }

    public abstract Highlight getHighlightAt(int i, float f, float f2);

    @Override
    public final Highlight getHighlight(float f, float f2) {
        T t = this.chart;
        if (t.o(f, f2) > t.getRadius()) {
            return null;
        }
        float p = t.p(f, f2);
        if (t instanceof PieChart) {
            t.getAnimator().getClass();
            p /= 1.0f;
        }
        int q = t.q(p);
        // An index below 0, or at or past getData().f().K0(), yields null instead of a highlight.
        if (q >= 0 && q < t.getData().f().K0()) {
            return getHighlightAt(q, f, f2);
        }
        return null;
    }
}
