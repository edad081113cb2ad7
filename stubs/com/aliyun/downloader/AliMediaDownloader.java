// Stand-in for the Aliyun player SDK (com.aliyun.downloader.AliMediaDownloader). Plain stand-in: downloads come from the Aliyun VOD
// service (VidAuth), which is not here, so prepare() reports an error to the OnErrorListener.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;

public class AliMediaDownloader {
    public interface OnPreparedListener { void onPrepared(MediaInfo mediaInfo); }
    public interface OnProgressListener { void onDownloadingProgress(int percent); void onProcessingProgress(int percent); }
    public interface OnCompletionListener { void onCompletion(); }
    public interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    private String saveDir;
    private String filePath;
    private OnErrorListener errorListener;

    AliMediaDownloader() { }

    public void setSaveDir(String dir) { saveDir = dir; }
    public void setDownloaderConfig(DownloaderConfig config) { }
    public void setOnPreparedListener(OnPreparedListener l) { }
    public void setOnProgressListener(OnProgressListener l) { }
    public void setOnCompletionListener(OnCompletionListener l) { }
    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void prepare(VidAuth vidAuth) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorListener != null) errorListener.onError(new ErrorInfo(ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "Aliyun VOD downloads are not available here"));
        });
    }

    public void selectItem(int index) { }
    public void start() { }
    public void stop() { }
    public void release() { }
    public void deleteFile() { }
    public String getFilePath() { return filePath; }
}
