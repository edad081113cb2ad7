/*
 * Stores string values in the table_local_storage SQLite table, keyed by the current login uid
 * plus a domain and a key. Values are read back one at a time, as a JSON object for a whole
 * domain, or as a filtered key list. Writes and deletes hold the LocalStorageDao monitor, so they
 * never interleave with each other, while reads take no lock. Every database call catches its
 * exceptions, logs them under LocalStorageDao.tag and falls back to a default result. The object
 * also holds small logging helpers and a byte-escaping formatter that do not touch the table.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

object LocalStorage {

    @JvmStatic
    fun logFormatted(tag: String, format: String, arg: Any?) {
        // format may use at most one specifier, because only arg is passed; e.g. ("Foo", "n=%d",
        // 3) logs "n=3" under the tag TransportRuntime.Foo.
        Log.d(tagOf(tag), String.format(format, arg))
    }

    @JvmStatic
    fun tagOf(className: String): String = "TransportRuntime.$className"

    @JvmStatic
    fun deleteLocalValue(domain: String, key: String) {
        // The uid is read before the lock is taken, so each call binds the account that is logged
        // in when the call begins.
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(LocalStorageDao) {
            // An empty key skips the delete silently; domain is not checked, so an empty domain
            // only matches rows stored with an empty domain.
            if (!TextUtils.isEmpty(key)) {
                try {
                    BaseApplication.instance.getDatabase3(true)?.execSQL(
                        "delete from table_local_storage where uid=? and domain=? and key=?;",
                        arrayOf<Any?>(
                            currentLoginUserUid,
                            domain,
                            key
                        )
                    )
                } catch (e: Exception) {
                    // Failures are only logged, and the method returns normally either way.
                    WelderexLogApi.exception(LocalStorageDao.tag, e)
                }
            }
        }
    }

    @JvmStatic
    fun putValue(domain: String, key: String, value: String): Boolean {
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(LocalStorageDao) {
            if (!TextUtils.isEmpty(key)) {
                // Returns false from inside the lock for an empty key, a null database handle or
                // any thrown exception; true only means execSQL finished without throwing.
                try {
                    (BaseApplication.instance.getDatabase3(true) ?: return false).execSQL(
                        "replace into table_local_storage(uid,domain,key,value) values (?,?,?,?);",
                        arrayOf<Any?>(
                            currentLoginUserUid,
                            domain,
                            key,
                            value
                        )
                    )
                    return true
                } catch (e: Exception) {
                    WelderexLogApi.exception(LocalStorageDao.tag, e)
                }
            }
            return false
        }
    }

    @JvmStatic
    fun getAllValues(domain: String): JSONObject {
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val result: JSONObject = JSONObject()
        // Only domain is checked here; rows are added in cursor order, and JSONObject.put
        // overwrites, so a repeated key keeps the last value read.
        if (!TextUtils.isEmpty(domain)) {
            var cursor: Cursor? = null
            try {
                cursor =
                    BaseApplication.instance.getDatabase3(false)?.rawQuery(
                        "select key,value from table_local_storage where uid=? and domain=?;",
                        arrayOf(
                            currentLoginUserUid,
                            domain
                        )
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val key: String? = cursor.getString(0)
                        val value: String? = cursor.getString(1)
                        // Rows with a null or empty key are skipped; JSONObject.put with a null
                        // value removes the key instead of storing it.
                        if (!TextUtils.isEmpty(key)) {
                            result.put(key, value)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LocalStorageDao.tag, e)
            } finally {
                // The cursor is closed on every path, including after a caught exception.
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return result
    }

    @JvmStatic
    fun getValue(domain: String, key: String): String {
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Starts as an empty string, which is what callers get for an empty key, a missing row or
        // a failed query.
        var value = ""
        if (!TextUtils.isEmpty(key)) {
            var cursor: Cursor? = null
            try {
                cursor =
                    BaseApplication.instance.getDatabase3(false)?.rawQuery(
                        "select value from table_local_storage where uid=? and domain=? and key=?;",
                        arrayOf(
                            currentLoginUserUid,
                            domain,
                            key
                        )
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // Only the first matching row is read.
                    value = cursor.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LocalStorageDao.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return value
    }

    /**
     * 返回该 domain 下所有以 "kc_" 开头的 key
     */
    @JvmStatic
    fun listKeys(uidKey: String): JSONArray {
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val result: JSONArray = JSONArray()
        // uidKey is bound to the domain column of the query.
        if (!TextUtils.isEmpty(uidKey)) {
            var cursor: Cursor? = null
            try {
                cursor =
                    BaseApplication.instance.getDatabase3(false)?.rawQuery(
                        "select key from table_local_storage where uid=? and domain=?;",
                        arrayOf(
                            currentLoginUserUid,
                            uidKey
                        )
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val key: String? =
                            cursor.getString(cursor.getColumnIndex("key"))
                        // The kc_ prefix is tested in Kotlin after every key of the domain is
                        // fetched; e.g. keys kc_a, x and kc_b yield ["kc_a","kc_b"].
                        if (!key.isNullOrEmpty() && key.startsWith("kc_")) {
                            result.put(key)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LocalStorageDao.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return result
    }

    /**
     * 转义字节：特殊字符用反斜杠转义，不可打印字节写成三位八进制
     */
    @JvmStatic
    fun escapeBytes(ba: ByteString): String {
        // The initial capacity is the byte count, the smallest possible output length, because
        // each byte emits at least one char.
        val sb: StringBuilder = StringBuilder(ba.size())
        for (i in 0 until ba.size()) {
            // byteAt gives a signed byte, so values 128 to 255 arrive as -128 to -1 and never
            // match a character case or the printable range.
            when (val b: Int = ba.byteAt(i).toInt()) {
                '\\'.code -> sb.append("\\\\")
                '\''.code -> sb.append("\\\'")
                '\"'.code -> sb.append("\\\"")
                '\u0007'.code -> sb.append("\\a")
                '\b'.code -> sb.append("\\b")
                '\n'.code -> sb.append("\\n")
                '\t'.code -> sb.append("\\t")
                '\u000b'.code -> sb.append("\\v")
                '\u000c'.code -> sb.append("\\f")
                '\r'.code -> sb.append("\\r")
                else -> {
                    if (b >= 32 && b <= 126) {
                        sb.append(b.toChar())
                    } else {
                        sb.append('\\')
                        // Masking after each unsigned shift keeps only the low eight bits and
                        // drops the sign extension: byte 0x80 (-128) gives the digits 2, 0, 0 and
                        // prints \200, and byte 0x01 prints \001.
                        sb.append(('0'.code + (b ushr 6 and 3)).toChar())
                        sb.append(('0'.code + (b ushr 3 and 7)).toChar())
                        sb.append(('0'.code + (b and 7)).toChar())
                    }
                }
            }
        }
        return sb.toString()
    }

    // （原有的组件工厂 convert(ConvertContext) 包装的 ValueAdapter/ValueAdapterWrapper 在树中不存在，且无人使用，已去掉）
}
