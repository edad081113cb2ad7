package welderex.hub

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi

/** 游标工具：逐行读取（读完后关闭）、按列名安全读取 */
object CursorUtils {
    @JvmStatic
    fun forEachRow(cursor: Cursor?, block: (Cursor) -> Unit) {
        cursor?.use {
            while (it.moveToNext()) block(it)
        }
    }

    /** 按列名读取文本；列名为空、列不存在或读取出错时记日志并返回 null */
    @JvmStatic
    fun getStringColumn(cursor: Cursor, columnName: String?): String? = try {
        require(!columnName.isNullOrEmpty()) { "safeGetString() columnName($columnName) isNullOrEmpty!" }
        cursor.getString(cursor.getColumnIndexOrThrow(columnName))
    } catch (e: Exception) {
        WelderexLogApi.exception("AppDatabaseExtension", e)
        null
    }

    /** 按列名读取 Long；列名为空、列不存在或读取出错时记日志并返回 null */
    @JvmStatic
    fun getLongColumn(cursor: Cursor, columnName: String?): Long? = try {
        require(!columnName.isNullOrEmpty()) { "safeGetLong() columnName($columnName) isNullOrEmpty!" }
        cursor.getLong(cursor.getColumnIndexOrThrow(columnName))
    } catch (e: Exception) {
        WelderexLogApi.exception("AppDatabaseExtension", e)
        null
    }
}
