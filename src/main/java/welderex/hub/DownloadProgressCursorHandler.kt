/*
 * Walks a DownloadManager query cursor row by row and turns each row's status into a 0–100
 * progress value passed with its URL to the callback. Successful rows report 100. Failed rows
 * report 0, and their task is removed through DownloadHelper. With a URI filter, only the first
 * matching row is reported and the walk stops. Without one, every row is reported. Any exception
 * ends the walk and is logged.
 */
package welderex.hub

import welderex.hub.DownloadManagerUtil.DownloadHelper

import android.app.DownloadManager
import android.database.Cursor
import com.welderex.log.api.WelderexLogApi

class DownloadProgressCursorHandler(private val uriFilter: String?, private val callback: (String, Int) -> Unit) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
    try {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
            val progress: Int
            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    progress = 100
                    // don't remove task at here.
                }

                DownloadManager.STATUS_FAILED -> {
                    progress = 0
                    val taskId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                    WelderexLogApi.eLog("${DownloadHelper.tag}->registerDownloadProgressUpdate() download failed remove task id=${taskId}")
                    DownloadHelper.removeDownloadTask(taskId)
                }

                else -> {
                    val downloadBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalDownloadBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Multiplying before dividing keeps an integer percentage: 300 of 1200 bytes
                    // gives 300*100/1200 = 25. A total of zero or less reports 0 instead of
                    // dividing by zero.
                    progress = if (totalDownloadBytes > 0L) (downloadBytes * 100 / totalDownloadBytes).toInt() else 0
                }
            }
            WelderexLogApi.debug(DownloadHelper.tag, "getDownloadProgress() downloadUri=$url downloadProgress=$progress")
            // download uri filter；若为空，则分发
            if (uriFilter.isNullOrEmpty()) {
                callback(url, progress)
            } else if (uriFilter == url) {
                callback(url, progress)
                // Only the first row whose URL equals the filter is reported. Rows after it are
                // not read.
                break
            }
            cursor.moveToNext()
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(DownloadHelper.tag, e)
    }
    }
}
