/*
 * Static helper setting how long, in milliseconds, a job waits after a content change before it is
 * triggered.
 */
package welderex.hub;

import android.app.job.JobInfo;

public final class JobInfoHelper {
    public static void setContentUpdateDelay(JobInfo.Builder builder, long delayMillis) {
        builder.setTriggerContentUpdateDelay(delayMillis);
    }
}
