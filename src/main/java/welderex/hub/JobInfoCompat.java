/*
 * Sets on a JobInfo builder the longest delay, in milliseconds, allowed for a content-triggered
 * job.
 */
package welderex.hub;

import android.app.job.JobInfo;

public final class JobInfoCompat {
    public static void setContentMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }
}
