/*
 * Handles a failed media download. It logs the error's code, message and extra text, reports the
 * failure for this media id to every registered download listener, then removes the downloader
 * from the manager's map and stops and releases it. Listeners are told before teardown, and the
 * map entry is dropped before stop and release.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.welderex.framework.repo.media.MediaManager;
import com.welderex.framework.repo.media.pojo.AppMediaInfo;
import com.welderex.log.api.WelderexLogApi;
import kotlin.jvm.internal.Intrinsics;

public final class MediaDownloadErrorListener implements AliMediaDownloader.OnErrorListener {
    public final MediaManager repository;
    public final AppMediaInfo mediaInfo;
    public final AliMediaDownloader mediaDownloader;

    public MediaDownloadErrorListener(AliMediaDownloader aliMediaDownloader, MediaManager mediaManager, AppMediaInfo appMediaInfo) {
        this.repository = mediaManager;
        this.mediaInfo = appMediaInfo;
        this.mediaDownloader = aliMediaDownloader;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MediaManager mediaManager = this.repository;
        Intrinsics.checkNotNullParameter(mediaManager, "this$0");
        AppMediaInfo appMediaInfo = this.mediaInfo;
        Intrinsics.checkNotNullParameter(appMediaInfo, "$mediaInfo");
        AliMediaDownloader aliMediaDownloader = this.mediaDownloader;
        Intrinsics.checkNotNullParameter(aliMediaDownloader, "$mediaDownloader");
        String logTag = mediaManager.getLogTag();
        // A null errorInfo is allowed in this log line, where each part prints as null.
        WelderexLogApi.INSTANCE.eLog(logTag + "->onError() code=" + (errorInfo != null ? errorInfo.getCode() : null) + " msg=" + (errorInfo != null ? errorInfo.getMsg() : null) + " extra=" + (errorInfo != null ? errorInfo.getExtra() : null));
        for (MediaManager.DownloadListener downloadListener : mediaManager.getListeners()) {
            String mediaId = appMediaInfo.getMediaId();
            // In the loop a null errorInfo fails checkNotNullExpressionValue with an exception
            // before any listener is told, and the removal, stop and release below are skipped;
            // with no listeners the check never runs.
            Intrinsics.checkNotNullExpressionValue(errorInfo, "errorInfo");
            downloadListener.onMediaError(mediaId, errorInfo);
        }
        mediaManager.getDownloaders().remove(appMediaInfo.getMediaId());
        // Stop runs before release, and both only after every listener has been notified.
        aliMediaDownloader.stop();
        aliMediaDownloader.release();
    }
}
