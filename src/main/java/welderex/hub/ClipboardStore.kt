/*
 * Holds a scan-view attribute id array, an HTTP method check and a writer that saves clipboard
 * text to a local SQLite table for the logged-in user.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

object ClipboardStore {

    @JvmField
    val scanViewAttrs = intArrayOf(
        R.attr.cornerColor,
        R.attr.cornerLength,
        R.attr.cornerOutside,
        R.attr.cornerWidth,
        R.attr.laserColor,
        R.attr.laserVisible,
        R.attr.outsideBackgroundColor,
        R.attr.scanRectHeight,
        R.attr.scanRectWidth
    )

    /**
     * Matching is exact and case-sensitive: only GET and HEAD return false, so get or POST both
     * return true.
     */
    @JvmStatic
    fun isNonIdempotentMethod(method: String): Boolean {
        return when(method) {
            "GET" -> false
            "HEAD" -> false
            else -> true
        }
    }

    fun saveClipboardContent(content: String) {
        val userId = WelderexAppAccountApi.currentLoginUserUid
        // Locks on ClipboardSyncHelper, so this write cannot interleave with other code that holds
        // the same lock.
        synchronized(ClipboardSyncHelper) {
            try {
                // Identical text always yields the same md5_key value.
                val key = TextConverter.TextRules.md5(content)
                // A null database skips the write silently.
                BaseApplication.getInstance().getDatabase(true)?.execSQL(
                    "replace into table_clipboard_info(md5_key,uid,content,modify_time,state) values (?,?,?,?,?);",
                    arrayOf(key, userId, content, WelderexAppEnvApi.ts, 2)
                )
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so callers never see a failed save.
                WelderexLogApi.exception(ClipboardSyncHelper.ClipboardSyncDao.tag, e)
            }
        }
    }

}
