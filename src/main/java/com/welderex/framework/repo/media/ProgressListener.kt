/*
 * Forwards the downloader's progress callbacks to every listener registered on the manager,
 * tagging each with this instance's media id.
 */
package com.welderex.framework.repo.media

import com.aliyun.downloader.AliMediaDownloader
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

class ProgressListener(
    private val manager: MediaManager,
    private val mediaInfo: AppMediaInfo
) : AliMediaDownloader.OnProgressListener {
    override fun onDownloadingProgress(percent: Int) {
        WelderexLogApi.debug(manager.logTag, "onDownloadingProgress() percent=$percent")
        // Each listener receives the same raw percent value the SDK reported.
        manager.listeners.forEach {
            it.onMediaDownloading(percent, this.mediaInfo.mediaId)
        }
    }

    /**
     * Processing percent is logged only, and listeners get just the media id.
     */
    override fun onProcessingProgress(percent: Int) {
        WelderexLogApi.debug(manager.logTag, "onProcessingProgress() percent=$percent")
        manager.listeners.forEach {
            it.onMediaProcessing(this.mediaInfo.mediaId)
        }
    }
}
