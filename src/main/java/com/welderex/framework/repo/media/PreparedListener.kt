/*
 * Reacts to the downloader finishing preparation. It picks the first track, starts that
 * downloader, and then tells every listener registered on the manager, passing the app-level media
 * id this instance was built with.
 */
package com.welderex.framework.repo.media

import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.player.nativeclass.MediaInfo
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

class PreparedListener(
    private val downloader: AliMediaDownloader,
    private val manager: MediaManager,
    private val mediaInfo: AppMediaInfo
) : AliMediaDownloader.OnPreparedListener {
    override fun onPrepared(mediaInfo: MediaInfo?) {
        WelderexLogApi.debug(
            manager.logTag,
            "onPrepared() videoId=${mediaInfo?.videoId} trackInfos=${mediaInfo?.trackInfos?.size ?: 0}"
        )
        // A null result or an empty track list starts nothing and notifies nobody.
        if (mediaInfo?.trackInfos?.isNotEmpty() == true) {
            // Only the first track's index is chosen; other tracks are ignored.
            val index: Int = mediaInfo.trackInfos.get(0).index
            downloader.selectItem(index) //启动下载。
            downloader.start()
            manager.listeners.forEach {
                // this.mediaInfo is the AppMediaInfo property, which the SDK MediaInfo parameter
                // shadows inside this method.
                it.onMediaPrepared(this.mediaInfo.mediaId)
            }
        }
    }
}
