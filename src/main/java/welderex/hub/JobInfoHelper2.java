/*
 * Holds two static one-line helpers: one sets the battery-not-low constraint on a JobInfo.Builder,
 * the other clears the outColorSpace field of BitmapFactory.Options.
 */
package welderex.hub;

import android.app.job.JobInfo;
import android.graphics.BitmapFactory;

public final class JobInfoHelper2 {
    public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
