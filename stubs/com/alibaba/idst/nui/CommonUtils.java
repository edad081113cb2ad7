// Stand-in for Alibaba Cloud NUI speech SDK (com.alibaba.idst.nui.CommonUtils): the model workspace directory.
// The SDK's model files are not here, so there is nothing to copy; the directory is still made.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    /** Makes the workspace directory; true when it exists. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
