/*
 * Records one elapsed-time sample for a barcode stats key into the logger's per-event multimap.
 * Then, if the logger allows logging at the current elapsed realtime, it stamps that time and
 * hands an AggregatedLogTask to the background executor.
 */
package welderex.hub;

import android.os.SystemClock;

import java.util.HashMap;

public final class AggregatedStatsRunnable implements Runnable {
    public final StatsLogger logger;
    public final Object key;
    public final long elapsedMs;
    public final LogEventFactory eventFactory;

    public AggregatedStatsRunnable(StatsLogger logger, BarcodeStatsKey key, long elapsedMs, LogEventFactory eventFactory) {
        EventName unusedEvent = EventName.UNKNOWN_EVENT;
        this.logger = logger;
        this.key = key;
        this.elapsedMs = elapsedMs;
        this.eventFactory = eventFactory;
    }

    @Override
    public final void run() {
        EventName event = EventName.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        StatsLogger logger = this.logger;
        HashMap aggregated = logger.aggregatedStats;
        // The multimap for the aggregated event is created on first use, so later runs append to
        // the same one.
        if (!aggregated.containsKey(event)) {
            aggregated.put(event, new ListValueMultimap());
        }
        ValueMultimap values = (AbstractValueMultimap) aggregated.get(event);
        Long elapsed = elapsedMs;
        values.put(this.key, elapsed);
        // Elapsed realtime counts from boot, including sleep, so the log throttle does not move
        // when the wall clock is changed.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (logger.shouldLog(event, elapsedRealtime)) {
            logger.lastLogTimes.put(event, elapsedRealtime);
            Object executorLock = SharedExecutors.lock;
            BackgroundExecutor.INSTANCE.execute(new AggregatedLogTask(logger, event, eventFactory));
        }
    }
}
