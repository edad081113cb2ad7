/*
 * Reads a single duration metric, in nanoseconds, from a FrameMetrics record.
 */
package welderex.hub;

import android.view.FrameMetrics;

public final class FrameMetricsHelper2 {
    public static long getCommandIssueDurationNanos(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(6);
    }
}
