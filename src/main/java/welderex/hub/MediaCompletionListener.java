/*
 * Handles the end of a media download. It logs the event and, when the media id is non-empty and
 * Md5Util accepts the file, drops the downloader from the manager's map and saves the file path
 * under a key built from the id. It then notifies the manager's listeners and stops and releases
 * the downloader. The release happens on every completion, whether or not the path was saved.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.welderex.framework.repo.media.MediaManager;
import com.welderex.framework.repo.media.pojo.AppMediaInfo;
import com.welderex.log.api.WelderexLogApi;
import kotlin.jvm.internal.Intrinsics;

/**
 * 下载完成后的回调
 */
public final class MediaCompletionListener implements AliMediaDownloader.OnCompletionListener {
    public final MediaManager mediaManager;
    public final AppMediaInfo mediaInfo;
    public final AliMediaDownloader mediaDownloader;

    public MediaCompletionListener(AliMediaDownloader mediaDownloader, MediaManager mediaManager, AppMediaInfo mediaInfo) {
        this.mediaManager = mediaManager;
        this.mediaInfo = mediaInfo;
        this.mediaDownloader = mediaDownloader;
    }

    @Override
    public final void onCompletion() {
        MediaManager mediaManagerTmp = mediaManager;
        AppMediaInfo mediaInfoTmp = mediaInfo;
        AliMediaDownloader mediaDownloaderTmp = mediaDownloader;
        WelderexLogApi welderexLogApiTmp = WelderexLogApi.INSTANCE;
        welderexLogApiTmp.dLog(mediaManagerTmp.getLogTag() + "->onCompletion()");
        String mediaId = mediaInfoTmp.getMediaId();
        String filePath = mediaDownloaderTmp.getFilePath();
        // Kotlin null check: a null file path throws here, before anything is saved, notified or
        // released.
        Intrinsics.checkNotNullExpressionValue(filePath, "mediaDownloader.filePath");
        String serializedColumns = "setMediaDownloaded() mediaId=" + mediaId + " mediaFilePath=" + filePath;
        welderexLogApiTmp.nLog(serializedColumns);
        boolean isEmptyMediaId;
        if (mediaId != null) {
            int length = mediaId.length();
            if (length != 0) {
                isEmptyMediaId = false;
            } else {
                isEmptyMediaId = true;
            }
        } else {
            isEmptyMediaId = true;
        }
        // Both checks must pass for the path to be recorded. Otherwise the downloader stays in the
        // manager's map and no preference is written, but listeners are still notified.
        if ((!isEmptyMediaId) && ((Md5Util.isFileValid(filePath)))) {
            mediaManagerTmp.getDownloaders().remove(mediaId);
            String key = "1205_" + mediaId;
            PreferenceDelegate.PreferenceStore preferenceStoreTmp = PreferenceDelegate.PreferenceStore;
            preferenceStoreTmp.getClass();
            PreferenceDelegate.PreferenceStore.save(1, filePath, key);
        }

        for (MediaManager.DownloadListener listener : mediaManagerTmp.getListeners()) {
            // Every registered listener is called with the media id, whether or not the path was
            // saved.
            listener.onMediaStarted(mediaInfoTmp.getMediaId());
        }
        mediaDownloaderTmp.stop();
        mediaDownloaderTmp.release();
    }
}
