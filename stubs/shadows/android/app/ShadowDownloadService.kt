// Stands in for the system download service behind android.app.DownloadManager (a device service; plain stand-in):
// an enqueued request is fetched from its URI (through the JVM's own HTTP stack, which the app-server stand-in's
// hosts file points at this machine) into its destination file; query answers each download with its id, URI,
// status, sizes and local URI; remove forgets it.
package android.app

import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@Implements(DownloadManager::class)
class ShadowDownloadService {

    private class Download(val id: Long, val uri: Uri, val file: File?, var status: Int, var size: Long)

    @Implementation
    fun enqueue(request: DownloadManager.Request): Long {
        val shadow = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        val file = shadow.destination?.path?.let(::File)
        val download = Download(ids.incrementAndGet(), shadow.uri, file, DownloadManager.STATUS_RUNNING, 0)
        downloads[download.id] = download
        try {
            val bytes = URL(shadow.uri.toString()).openStream().use { it.readBytes() }
            file!!.parentFile?.mkdirs()
            file.writeBytes(bytes)
            download.size = bytes.size.toLong()
            download.status = DownloadManager.STATUS_SUCCESSFUL
        } catch (e: Exception) {
            download.status = DownloadManager.STATUS_FAILED
        }
        return download.id
    }

    @Implementation
    fun query(query: DownloadManager.Query): Cursor {
        val cursor = MatrixCursor(arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_STATUS,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI))
        downloads.values.sortedBy { it.id }.forEach {
            cursor.addRow(arrayOf<Any?>(it.id, it.uri.toString(), it.status, it.size, it.size, it.file?.let(Uri::fromFile)?.toString()))
        }
        return cursor
    }

    @Implementation
    fun remove(vararg ids: Long): Int = ids.count { downloads.remove(it) != null }

    companion object {
        private val ids = AtomicLong()
        private val downloads = ConcurrentHashMap<Long, Download>()

        @Resetter
        @JvmStatic
        fun reset() = downloads.clear()
    }
}
