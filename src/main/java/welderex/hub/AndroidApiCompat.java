/*
 * Holds static one-line wrappers over three platform calls: a sticky broadcast lookup, a job
 * storage constraint and resetting a bitmap decode option.
 */
package welderex.hub;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

public final class AndroidApiCompat {
    /**
     * A null receiver registers nothing; the call only returns the current sticky intent matching
     * the filter, or null if there is none.
     */
    public static Intent registerReceiverExported(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, 2);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
