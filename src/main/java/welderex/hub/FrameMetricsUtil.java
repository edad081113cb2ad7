/*
 * Returns the FrameMetrics value for metric id 2 as a long.
 */
package welderex.hub;

import android.view.FrameMetrics;

public final class FrameMetricsUtil {

    public static long getMetricValue(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(2);
    }
}
