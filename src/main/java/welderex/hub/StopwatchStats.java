/*
 * Collects timing statistics in microseconds under a name. A caller calls start and then close, or
 * recordElapsedSince with its own start, which measure the elapsed time and feed it to
 * supplierFrom. That method keeps a count, running sum, minimum and maximum, calls
 * DynamiteInitializer.log on every 50th sample, and resets everything every 500 samples or after a
 * pause of at least one second between samples.
 */
package welderex.hub;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class StopwatchStats implements Closeable {
    public static final HashMap<String, StopwatchStats> REGISTRY = new HashMap<>();
    public double dnr;
    public final String name;
    public int count;
    public long startTime;
    public long lastTime;
    /**
     * Sentinels that the first sample after each reset replaces.
     */
    public long min = 2147483647L;
    public long max = -2147483648L;

    public StopwatchStats(String name) {
        this.name = name;
    }

    @Override
    public void close() {
        long startTime = this.startTime;
        // Resets also zero startTime, so close after a reset with no new start throws as well.
        if (startTime == 0L) {
            throw new IllegalStateException("Did you forget to call start()?");
        }
        this.recordElapsedSince(startTime);
    }

    public void supplierFrom(long elapsedMicros) {
        long now = SystemClock.elapsedRealtimeNanos() / 1000L;
        // 1,000,000 us is one second; the very first sample, with lastTime 0, never triggers this
        // reset.
        if (this.lastTime != 0L && now - this.lastTime >= 1000000L) {
            this.count = 0;
            this.dnr = 0.0D;
            this.startTime = 0L;
            this.min = 2147483647L;
            this.max = -2147483648L;
        }

        this.lastTime = now;
        ++this.count;
        this.dnr += (double) elapsedMicros;
        this.min = Math.min(this.min, elapsedMicros);
        this.max = Math.max(this.max, elapsedMicros);
        if (this.count % 50 == 0) {
            // The average is the sum over the count, truncated to int; e.g. 50 samples totalling
            // 5,120 us give 102 us.
            String.format(Locale.US, "[%s] cur=%dus, counts=%d, min=%dus, max=%dus, avg=%dus", this.name, elapsedMicros, this.count, this.min, this.max, (int) (this.dnr / this.count));
            DynamiteInitializer.log();
        }

        if (this.count % 500 == 0) {
            this.count = 0;
            this.dnr = 0.0D;
            this.startTime = 0L;
            this.min = 2147483647L;
            this.max = -2147483648L;
        }

    }

    public void start() {
        this.startTime = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public void recordElapsedSince(long start) {
        this.supplierFrom(SystemClock.elapsedRealtimeNanos() / 1000L - start);
    }
}
