/*
 * Combines a database error handler whose corruption callback does nothing with a factory that
 * maps item type codes to scan result callbacks. It also holds two static helpers: getHostFromUrl
 * extracts the host from an http or https URL, and create builds an s93 from the fields of
 * j22.a(context).
 */
package welderex.hub

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import java.net.MalformedURLException
import java.net.URL
import org.sqlite.database.DatabaseErrorHandler
import org.sqlite.database.sqlite.SQLiteDatabase

class DatabaseHelperFactory : DatabaseErrorHandler, ItemFactory {

    override fun onCorruption(dbObj: SQLiteDatabase?) {}

    companion object {
        @JvmStatic
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        fun getHostFromUrl(url: String?): String? {
            var result = url
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty("url is null")) {
                    Log.i("UriUtil", SafeLog.msg("url is null"))
                }
            } else {
                try {
                    if (!URLUtil.isNetworkUrl(url)) {
                        SafeLog.logError(
                            "UriUtil",
                            "url don't starts with http or https"
                        )
                        return ""
                    }
                    // Treat backslashes and '#' as path separators before parsing the host
                    val safeUrl = url!!.replace("[\\\\#]".toRegex(), "/")
                    result = URL(safeUrl).host
                } catch (e: MalformedURLException) {
                    SafeLog.logError(
                        "UriUtil",
                        "getHostByURI error  MalformedURLException : " + e.message
                    )
                    return ""
                }
            }
            return result
        }

        @JvmStatic
        fun create(context: Context): s93 {
            val builder = j22.a(context)
            return s93(
                builder.a,
                builder.b,
                x92.d(g22(builder)),
                x92.d(h22(builder)),
                x92.d(i22.b),
                nl0(),
                builder.c
            )
        }
    }

    /**
     * Codes 2, 4, 5 and 6 map to the D, C, B and A callbacks. Any other code gets an
     * AudioContextMapper.
     */
    override fun create(itemType: Int): ScanResultCallback {
        return when (itemType) {
            2 -> ScanResultCallbackD()
            4 -> ScanResultCallbackC()
            5 -> ScanResultCallbackB()
            6 -> ScanResultCallbackA()
            else -> AudioContextMapper()
        }
    }

}
