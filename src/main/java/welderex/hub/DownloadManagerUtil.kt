/*
 * Wraps the system DownloadManager, fetched lazily from the application, to cancel and remove
 * download records. The outer object's functions forward to the nested DownloadHelper, which reads
 * the same lazy manager and tag, so both paths share one instance. If the service cannot be
 * obtained, the manager is null and every removal is skipped.
 */
package welderex.hub

import android.app.DownloadManager
import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.Timer

object DownloadManagerUtil {
    /**
     * The tag is DownloadHelper's simple name, so logs from both objects carry the same tag.
     */
    internal val tag: String  by lazy { DownloadHelper::class.java.simpleName }
    internal val downloadManager: DownloadManager? by lazy {
        // The safe cast turns a missing or unexpected service into null instead of a
        // ClassCastException.
        AppBaseApplication.instance.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    }

    /** 系统下载服务（取不到时为 null） */
    fun getDownloadManager(): DownloadManager? = downloadManager

    /** 同 DownloadHelper.cancelDownload */
    fun cancelDownload(downloadUri: String?) = DownloadHelper.cancelDownload(downloadUri)

    object DownloadHelper {
        fun getDownloadManager(): DownloadManager? = DownloadManagerUtil.downloadManager

        fun cancelDownload(downloadUri: String?) {
            val ids  = ArrayList<Long>()
            val downloadManager = downloadManager
            // Walks the records the query returns. A null or empty downloadUri collects every id,
            // while a given URI collects only the first record whose URI matches exactly. Example:
            // with records A and B and downloadUri equal to B's URI, only B's id is collected.
            CursorHelper.consume(downloadManager?.query(DownloadManager.Query())) {
                it.run {
                    try {
                        moveToFirst()
                        while (!isAfterLast) {
                            val downloadId = getLong(getColumnIndex(DownloadManager.COLUMN_ID))
                            val uri =
                                getString(getColumnIndex(DownloadManager.COLUMN_URI))
                            if (downloadUri.isNullOrEmpty()) {
                                WelderexLogApi.nLog("$tag->cancleDownload() downloadUri=$uri downloadId=$downloadId")
                                ids.add(downloadId)
                            } else if (downloadUri == uri) {
                                WelderexLogApi.nLog("$tag->cancleDownload() downloadUri=$uri downloadId=$downloadId")
                                ids.add(downloadId)
                                break
                            }
                            moveToNext()
                        }
                    } catch (e: Exception) {
                        // A read error is logged, and ids collected before it are still removed
                        // below.
                        WelderexLogApi.exception(tag, e)
                    }
                }
            }

            // remove the download record in system download record db.
            if (ids.isNotEmpty()) {
                // All collected ids are removed in a single call.
                DownloadManagerUtil.downloadManager
                    ?.remove(*ids.toLongArray())
            }
        }

        /** 下载日志标签，同 DownloadManagerUtil.tag */
        val tag: String get() = DownloadManagerUtil.tag

        /** 同 removeDownloadTask2 */
        fun removeDownloadTask(downloadId: Long) = removeDownloadTask2(downloadId)

        fun removeDownloadTask2(downloadId: Long) {
            WelderexLogApi.nLog("$tag->removeDownloadTask() downloadId=$downloadId")
            // Negative ids are only logged and never passed to remove.
            if (downloadId >= 0) {
                DownloadManagerUtil.downloadManager
                    ?.remove(downloadId)
            }
        }
    }

    var downloadTimer: Timer? = null
    var pendingUrl: String? = null

}
