/*
 * Turns a downloader error into an event map with method download_error, the code as a string and
 * the message, then sends it through the bridge's callback.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;

import java.util.Map;

/**
 * 下载错误监听器
 */
public final class DownloadErrorListener implements AliMediaDownloader.OnErrorListener {
    public final DownloaderEventBridge sink;
    /**
     * Supplied by the creator and written into on each error, so keys it already holds are sent
     * too.
     */
    public final Map eventMap;

    public DownloadErrorListener(DownloaderEventBridge sink, Map eventMap) {
        this.sink = sink;
        this.eventMap = eventMap;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        eventMap.put("method", "download_error");
        eventMap.put("errorCode", "" + errorInfo.getCode());
        eventMap.put("errorMsg", errorInfo.getMsg());
        sink.callback.success(eventMap);
    }
}
