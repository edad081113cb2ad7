package welderex.hub

import welderex.hub.DownloadManagerUtil.DownloadHelper

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

/**
 * Scans download rows for the one whose "uri" equals targetUri. Its result goes into resultId: the
 * row's _id if the task is kept, -1 if it was removed. resultId is left untouched when no row
 * matches.
 */
class DownloadQueueChecker(
    private val targetUri: String,
    private val resultId: Ref.LongRef,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            // Stops at the first matching row.
            if (checkRow(cursor)) {
                break
            }
            cursor.moveToNext()
        }
    }

    // Returns true once the row of the target URI has been handled.
    private fun checkRow(cursor: Cursor): Boolean {
        // A row that fails to read is logged and treated as unmatched, so the scan goes on.
        try {
            val queueId = cursor.getLong(cursor.getColumnIndex("_id"))
            val localUri = cursor.getString(cursor.getColumnIndex("local_uri"))
            val downloadUri = cursor.getString(cursor.getColumnIndex("uri"))
            cursor.getString(cursor.getColumnIndex("title"))
            val downloadState = cursor.getInt(cursor.getColumnIndex("status"))
            WelderexLogApi.debug(DownloadHelper.tag, "startDownload() download queue downloadUri=$downloadUri downloadId=${queueId} downloadState=${downloadState}")
            if (this.targetUri == downloadUri) {
                when (downloadState) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        try {
                            // A successful task is kept only if its local file still opens;
                            // otherwise the task is removed and resultId gets -1.
                            AppBaseApplication.instance.contentResolver.openFileDescriptor(Uri.parse(localUri), "r")?.close()
                            WelderexLogApi.nLog("${DownloadHelper.tag}->startDownload() has finished downloadUri=$downloadUri localUri=${localUri}")
                        } catch (e: FileNotFoundException) {
                            WelderexLogApi.exception(DownloadHelper.tag, e)
                            DownloadHelper.removeDownloadTask2(queueId)
                            resultId.element = -1L
                            return true
                        }
                        resultId.element = queueId
                        return true
                    }
                    DownloadManager.STATUS_FAILED -> {
                        DownloadHelper.removeDownloadTask2(queueId)
                        resultId.element = -1L
                        return true
                    }
                    else -> {
                        // Every state other than successful and failed keeps the existing task id.
                        resultId.element = queueId
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DownloadHelper.tag, e)
        }
        return false
    }
}
