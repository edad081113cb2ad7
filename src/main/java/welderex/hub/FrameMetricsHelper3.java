package welderex.hub;

import android.view.FrameMetrics;

/**
 * 帧度量辅助类
 */
public final class FrameMetricsHelper3 {

    /**
     * 获取帧度量值（序号4）
     *
     * @param frameMetrics 帧度量对象
     * @return 度量值
     */
    public static long getFrameMetric(FrameMetrics frameMetrics) {
        // Reads the metric with the fixed id 4 and returns it unchanged.
        return frameMetrics.getMetric(4);
    }
}
