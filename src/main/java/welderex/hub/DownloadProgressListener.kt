/*
 * Wraps a download progress callback: every report is forwarded, and a report of 100 may cancel
 * the download, with DownloadManagerUtil.pendingUrl serving as a shared marker.
 */
package welderex.hub

/**
 * DownloadManagerUtil 下载进度监听器
 */
class DownloadProgressListener(
    private val onProgress: Function2<String, Int, Unit>,
    private val shouldCache: Function1<String, Boolean>
) : Function2<String, Int, Unit> {

    override fun invoke(url: String, progress: Int) {
        // 正在处理完成回调的 URL 不再处理
        if (url == DownloadManagerUtil.pendingUrl) return

        // 回调外部进度处理器
        onProgress.invoke(url, progress)

        // 下载完成
        if (progress == 100) {
            // While the marker is set, reports for the same URL, including any raised from
            // shouldCache or cancelDownload, return early at the top.
            DownloadManagerUtil.pendingUrl = url
            
            if (shouldCache.invoke(url)) {
                DownloadManagerUtil.DownloadHelper.cancelDownload(url)
            }
            
            // 清除处理标记
            DownloadManagerUtil.pendingUrl = null
        }
    }
}
