package welderex.hub;

import android.app.job.JobInfo;
import android.graphics.BitmapFactory;

public final class JobInfoHelper2 {
    public static void setBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
