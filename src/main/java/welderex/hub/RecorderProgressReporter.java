/*
 * Repeating task that reports recorder progress. Each run computes an elapsed duration and a peak
 * level in decibels and sends both to the owner channel as updateRecorderProgress. It then reposts
 * the controller's pending task through the controller's handler, which keeps the updates going.
 */
package welderex.hub;

import android.os.Handler;
import android.os.SystemClock;

import java.util.HashMap;

public final class RecorderProgressReporter implements Runnable
{
    public final DelayedTaskController controller;
    public final long startedAt;

    public RecorderProgressReporter(final DelayedTaskController controller, final long startedAt) {
        this.controller = controller;
        this.startedAt = startedAt;
    }
    
    @Override
    public final void run() {
        final long elapsed = SystemClock.elapsedRealtime() - this.startedAt;
        final DelayedTaskController controller = this.controller;
        final long startTime = controller.startTime;
        final CallbackMarker owner = controller.owner;
        // Duration is the time since startedAt minus the controller's startTime offset, both in
        // elapsedRealtime milliseconds.
        final long duration = elapsed - startTime;
        try {
            final Recorder listener = controller.listener;
            double peakLevel;
            if (listener == null) {
                peakLevel = 0.0;
            }
            else {
                // The peak amplitude is scaled by fixed constants and converted with 20·log10. A
                // zero amplitude gives negative infinity, which is reported as 0.0.
                final double log10 = Math.log10(listener.getPeakAmplitude() / 51805.5336 / 0.0002);
                if (Double.isInfinite(20.0 * log10)) {
                    peakLevel = 0.0;
                }
                else {
                    peakLevel = 20.0 * log10;
                }
            }
            // The owner must be a RecorderChannelSession, or this cast throws. Any exception in
            // this block, including from invokeMethod, is logged at level 2 and skips the repost,
            // which ends the cycle.
            final RecorderChannel channel = (RecorderChannelSession)owner;
            channel.getClass();
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("duration", duration);
            hashMap.put("dbPeakLevel", peakLevel);
            channel.invokeMethod("updateRecorderProgress", hashMap);
            final Handler handler = controller.handler;
            if (handler != null) {
                // With a null handler nothing is reposted, so this is the last update.
                handler.postDelayed(controller.pendingTask, controller.delay);
            }
        }
        catch (final Exception ex) {
            ((RecorderChannel)owner).log(2, " Exception: " + ex.toString());
        }
    }
}
