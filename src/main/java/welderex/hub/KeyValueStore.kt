/*
 * Stores small named settings in two ways: as per-user rows in table_key_value_info, and as files
 * under .SystemConfig in the external storage root, each paired with a JVM system property of the
 * same name. The current-user accessors pass the logged-in uid to queryValue or replaceValue.
 * Writes lock the LogTags2 object, and reads take no lock. Failures are logged or swallowed, so
 * callers only ever see null or nothing.
 */
package welderex.hub

import android.database.Cursor
import android.os.Environment
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.lib.ocr.photoeditor.PhotoEditorView
import com.welderex.log.api.WelderexLogApi
import java.io.File

class KeyValueStore {

    constructor()

    constructor(mPhotoEditorView: PhotoEditorView, callback: Any?)

    companion object {

        /** 外部存储已挂载且可读写 */
        @JvmStatic
        fun isExternalStorageAvailable(): Boolean =
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        @JvmStatic
        fun clearConfigFile(key: String): String? {
            return key.let { k ->
                try {
                    System.clearProperty(k)     // 移除jvm内存中缓存的值
                } catch (_: Throwable) {
                }
                val prevVal = ""
                if (StringChecks.isEmpty(prevVal)) {
                    val confFilePath = ".SystemConfig" + File.separator + k
                    try {
                        if (isExternalStorageAvailable()) {
                            // Unlike deleteConfigFile, there is no isFile check here, so a
                            // directory of that name is passed to delete(), which fails if the
                            // directory is not empty.
                            File(Environment.getExternalStorageDirectory().absolutePath, confFilePath).let { filex ->
                                if (filex.exists()) {
                                    filex.delete()
                                    // Because let is inline, this return leaves clearConfigFile
                                    // itself. It happens whenever the file existed, whether or not
                                    // delete() succeeded; otherwise the block ends in null.
                                    return prevVal
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                    null
                } else {
                    prevVal
                }
            }
        }


        @JvmStatic
        fun deleteConfigFile(key: String) {
            // Uses the same property and path as clearConfigFile, but deletes only a regular file
            // and returns nothing.
            key.let { k ->
                try {
                    System.clearProperty(k)
                } catch (_: Throwable) {
                }
                // 移除缓存的运行变量
                if (isExternalStorageAvailable()) {
                    val confFilePath = ".SystemConfig" + File.separator + k
                    try {
                        if (isExternalStorageAvailable()) {
                            File(Environment.getExternalStorageDirectory(), confFilePath).let { fd ->
                                if (fd.exists()&&fd.isFile) {
                                    fd.delete()
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }

        @JvmStatic
        fun getCurrentUserValue(domain: String, key: String): String? {
            return queryValue(WelderexAppAccountApi.currentLoginUserUid, domain, key)
        }

        @JvmStatic
        fun putCurrentUserValue(domain: String, key: String, value:String) {
            replaceValue(WelderexAppAccountApi.currentLoginUserUid, domain, key, value)
        }


        @JvmStatic
        fun queryValue(uid: String, domain: String, key: String): String? {
            var result: String? = null
            var cur: Cursor? = null
            try {
                // If getDatabase3 returns null, no query runs and cur stays null; the finally
                // block still hands cur to closeCursor on every path.
                cur = BaseApplication.getInstance().getDatabase3(false)?.rawQuery(
                    "select value from table_key_value_info where uid=? and domain=? and key=?;",
                    arrayOf(uid, domain, key)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    // Only the first row's value is read, so duplicate rows for one uid, domain
                    // and key yield just one value.
                    cur!!.moveToFirst()
                    result = cur.getString(0)
                }
            } catch (e: Exception) {
                // The error is logged and result stays null, so callers cannot tell a failure from
                // a missing row.
                WelderexLogApi.exception(LogTags2.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }

            return result
        }

        @JvmStatic
        fun replaceValue(uid: String, domain: String, key: String, value: String) {
            synchronized(LogTags2) {
                try {
                    // If getDatabase3 returns null, the write is skipped and nothing is logged.
                    BaseApplication.getInstance().getDatabase3(true)?.execSQL(
                        "replace into table_key_value_info(uid,domain,key,value) values (?,?,?,?);",
                        arrayOf(uid, domain, key, value)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTags2.TAG, e)
                }
            }
        }

        @JvmStatic
        fun ceilToInt(d: Float): Int {
            // The offset makes inputs above -16384 positive, so toInt truncation rounds down, and
            // the extra fraction lifts non-integers to the next integer. For 2.1f the sum is
            // 16387.1, toInt gives 16387, and the result is 3; for 2.0f the sum is 16386.99…, and
            // the result is 2.
            val ta = d + 16384.999999999996
            return ta.toInt() - 16384
        }

        @JvmStatic
        fun floorToInt(d: Float): Int {
            // Shifts inputs above -16384 to positive values so that toInt truncation acts as
            // floor: -2.5f gives 16381.5, toInt gives 16381, and the result is -3. Below -16384
            // the sum turns negative and truncation rounds toward zero instead.
            val ta = d + 16384.0
            return ta.toInt() - 16384
        }

    }


    fun createPrimaryProvider(): Any = PackageDbHelper()


    fun createSecondaryProvider(): Any = HistoryRecords()
}
