// Stand-in for the Aliyun player SDK (com.aliyun.downloader.AliDownloaderFactory): makes downloaders; deleteFile() removes a saved
// download named <vid>_<index>.<format> (or <vid>.<format>) in the save folder and answers 0 when none is left.
package com.aliyun.downloader;

import android.content.Context;

import java.io.File;

public final class AliDownloaderFactory {
    private AliDownloaderFactory() { }

    public static AliMediaDownloader create(Context context) { return new AliMediaDownloader(); }

    public static int deleteFile(String saveDir, String vid, String format, int index) {
        if (saveDir == null || vid == null) return -1;
        boolean ok = true;
        for (String name : new String[]{vid + "_" + index + "." + format, vid + "." + format}) {
            File f = new File(saveDir, name);
            if (f.exists()) ok &= f.delete();
        }
        return ok ? 0 : -1;
    }
}
