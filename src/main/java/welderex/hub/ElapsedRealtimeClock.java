/*
 * Exposes SystemClock.elapsedRealtime, which counts milliseconds since boot including deep sleep.
 */
package welderex.hub;

import android.os.SystemClock;

/**
 * Elapsed real time clock.
 */
public final class ElapsedRealtimeClock {

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
