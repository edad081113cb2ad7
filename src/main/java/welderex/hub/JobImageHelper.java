/*
 * Two static one-line setters on platform APIs: one marks a JobInfo.Builder as important while the
 * app is in the foreground, and the other sets an ImageDecoder's memory size policy to 0.
 */
package welderex.hub;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;

public final class JobImageHelper {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setLowRamPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }
}
