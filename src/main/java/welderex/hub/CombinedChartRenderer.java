/*
 * Draws a combined chart by keeping one sub-renderer for each data type the chart holds and
 * forwarding every drawing pass to them in the chart's draw order. The chart is held weakly: once
 * it has been collected, the highlight pass draws nothing and a rebuild leaves the list empty. The
 * list of sub-renderers changes only in createRenderers, which the constructor calls once.
 * Highlight drawing also splits the highlight array, so each sub-renderer gets only the highlights
 * whose e value matches its own data set's position.
 */
package welderex.hub;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class CombinedChartRenderer extends ChartRenderer {

    /**
     * Weak so this renderer does not keep the chart alive; every use null-checks the result of
     * get().
     */
    public final WeakReference<Chart> chartRef;

    /**
     * Sub-renderers in the order they were added, which is the order every pass calls them, so
     * later entries paint over earlier ones.
     */
    public final ArrayList renderers;

    /**
     * Scratch list reused by f for each sub-renderer; it is cleared before filling and copied to a
     * new array before the call, so highlights never carry over between renderers.
     */
    public final ArrayList highlightBuffer;

    public CombinedChartRenderer(final CombinedChart chart, final ChartAnimator animator, final ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.renderers = new ArrayList(5);
        this.highlightBuffer = new ArrayList();
        this.chartRef = new WeakReference(chart);
        // Runs last because it reads chartRef and fills renderers, both assigned above.
        this.createRenderers();
    }

    @Override
    public final void g(final Canvas canvas) {
        // Forwards the canvas to each sub-renderer in list order; an empty list draws nothing.
        final Iterator iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            ((ChartRenderer) iterator.next()).g(canvas);
        }
    }

    @Override
    public final void h() {
        // Same forwarding in list order, with no canvas involved.
        final Iterator iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            ((ChartRenderer) iterator.next()).h();
        }
    }

    @Override
    public final void d(final Canvas canvas) {
        final Iterator iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            ((ChartRenderer) iterator.next()).d(canvas);
        }
    }

    @Override
    public final void e(final Canvas canvas) {
        final Iterator iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            ((ChartRenderer) iterator.next()).e(canvas);
        }
    }

    @Override
    public final void f(final Canvas canvas, final Highlight[] highlights) {
        final Chart chart = this.chartRef.get();
        if (chart == null) {
            return;
        }
        for (ChartRenderer renderer : (ArrayList<ChartRenderer>) this.renderers) {
            ChartData chartData;
            if (renderer instanceof BarChartRenderer) {
                chartData = ((BarChartRenderer) renderer).h.getBarData();
            } else if (renderer instanceof LineChartRenderer) {
                chartData = ((LineChartRenderer) renderer).i.getLineData();
            } else if (renderer instanceof CandleStickChartRenderer) {
                chartData = ((CandleStickChartRenderer) renderer).i.getCandleData();
            } else if (renderer instanceof ScatterChartRenderer) {
                chartData = ((ScatterChartRenderer) renderer).i.getScatterData();
            } else if (renderer instanceof BubbleChartRenderer) {
                chartData = ((BubbleChartRenderer) renderer).h.getBubbleData();
            } else {
                chartData = null;
            }
            int n;
            // Renderers of any other type get n = -1 and so receive only highlights whose e value
            // is -1.
            if (chartData == null) {
                n = -1;
            } else {
                // indexOf gives this renderer's data position in the chart's combined list, or -1
                // if absent. If bar data sits at index 1, the bar renderer gets highlights with e
                // equal to 1 or -1, and a highlight with e 0 goes only to the renderer whose data
                // is at index 0.
                n = ((CombinedData) chart.getData()).getAllData().indexOf(chartData);
            }
            final ArrayList list = this.highlightBuffer;
            list.clear();
            for (Highlight highlight : highlights) {
                final int dataIndex = highlight.e;
                // A highlight whose e is -1 passes for every renderer, so it reaches all of them.
                if (dataIndex == n || dataIndex == -1) {
                    list.add(highlight);
                }
            }
            // Called for every sub-renderer, with an empty array when nothing matched.
            renderer.f(canvas, (Highlight[]) list.toArray(new Highlight[list.size()]));
        }
    }

    public final void createRenderers() {
        // Cleared first so a repeated call rebuilds the list instead of appending; if the chart is
        // gone, the list stays empty.
        this.renderers.clear();
        final CombinedChart combinedChart = (CombinedChart) this.chartRef.get();
        if (combinedChart == null) {
            return;
        }
        // Ordinals map 0 to bar, 1 to bubble, 2 to line, 3 to candle and 4 to scatter; a type adds
        // no renderer when the chart has no data for it.
        for (CombinedChart.DrawOrder drawOrder : combinedChart.getDrawOrder()) {
            switch (drawOrder.ordinal()) {
                case 0:
                    if (combinedChart.getBarData() != null) {
                        this.renderers.add(new BarChartRenderer(combinedChart, this.c, (ViewPortHandler) this.b));
                    }
                    break;
                case 1:
                    if (combinedChart.getBubbleData() != null) {
                        this.renderers.add(new BubbleChartRenderer(combinedChart, this.c, (ViewPortHandler) this.b));
                    }
                    break;
                case 2:
                    if (combinedChart.getLineData() != null) {
                        this.renderers.add(new LineChartRenderer(combinedChart, this.c, (ViewPortHandler) this.b));
                    }
                    break;
                case 3:
                    if (combinedChart.getCandleData() != null) {
                        this.renderers.add(new CandleStickChartRenderer(combinedChart, this.c, (ViewPortHandler) this.b));
                    }
                    break;
                case 4:
                    if (combinedChart.getScatterData() != null) {
                        this.renderers.add(new ScatterChartRenderer(combinedChart, this.c, (ViewPortHandler) this.b));
                    }
            }
        }
    }
}
