/*
 * Summarizes the recorded values for one metric key and queues an upload for each dimension. run
 * looks up the key's histories in the collector and sorts a copy of each dimension's values. It
 * computes the mean and five percentiles, then wraps them with the count and a thick or thin type
 * from the config. Each result goes to NetworkExecutor as a StatsUploadTask. Afterwards the key's
 * histories are removed so they are not summarized twice; when the key has none, nothing runs and
 * nothing is removed.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class PercentileStatsTask implements Runnable {
    public final StatsCollector statsCollector;
    public final MetricKey key;
    public final WrapperHolder config;

    public PercentileStatsTask(StatsCollector collector, MetricKey key, WrapperHolder config) {
        this.statsCollector = collector;
        this.key = key;
        this.config = config;
    }

    @Override
    public final void run() {
        StatsCollector collector = statsCollector;
        HashMap map = collector.histories;
        MetricKey key = this.key;
        ListProvider histories = (ListProvider) map.get(key);
        if (histories != null) {
            for (Object entry : histories.keys()) {
                // Sorting a copy leaves the stored list in recorded order. Each list must hold
                // Long values and be non-empty, because the mean divides by its size.
                ArrayList arrayList = new ArrayList(histories.listFor(entry));
                Collections.sort(arrayList);
                PercentileValues data = new PercentileValues();
                long total = 0L;
                for (Long item : (ArrayList<Long>) arrayList) {
                    total += item.longValue();
                }
                // Integer division truncates: 3, 5 and 11 sum to 19 and give 6. The mask clears
                // the sign bit, so the field is never negative.
                data.mean = Long.valueOf(total / arrayList.size()).longValue() & Long.MAX_VALUE;
                data.max = Long.valueOf(StatsCollector.percentile(arrayList, 100.0d)).longValue() & Long.MAX_VALUE;
                data.p75 = Long.valueOf(StatsCollector.percentile(arrayList, 75.0d)).longValue() & Long.MAX_VALUE;
                data.p50 = Long.valueOf(StatsCollector.percentile(arrayList, 50.0d)).longValue() & Long.MAX_VALUE;
                data.p25 = Long.valueOf(StatsCollector.percentile(arrayList, 25.0d)).longValue() & Long.MAX_VALUE;
                data.min = Long.valueOf(StatsCollector.percentile(arrayList, 0.0d)).longValue() & Long.MAX_VALUE;
                PercentileSnapshot snapshot = new PercentileSnapshot(data);
                int size = arrayList.size();
                WrapperHolder wrapperHolder = config;
                // getClass() makes a null config fail with NullPointerException here.
                wrapperHolder.getClass();
                MetricDimension metric = (MetricDimension) entry;
                MetricData metricData = new MetricData();
                metricData.type = wrapperHolder.delegate.settings.isThick() ? TypeKind.TYPE_THICK : TypeKind.TYPE_THIN;
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                payloadBuilder.count = Integer.valueOf(size).intValue() & Integer.MAX_VALUE;
                payloadBuilder.metric = metric;
                payloadBuilder.percentiles = snapshot;
                metricData.payload = new PayloadWrapper(payloadBuilder);
                TaskResult result = new TaskResult(metricData, 0);
                String categoryName = collector.name();
                Object obj = WorkerHandler.LOCK;
                NetworkExecutor.INSTANCE.execute(new StatsUploadTask(collector, result, key, categoryName));
            }
            map.remove(key);
        }
    }
}
