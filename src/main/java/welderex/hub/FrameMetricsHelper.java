/*
 * Returns the value FrameMetrics holds under metric id 1.
 */
package welderex.hub;

import android.view.FrameMetrics;

public final class FrameMetricsHelper {
    public static long getMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(1);
    }
}
