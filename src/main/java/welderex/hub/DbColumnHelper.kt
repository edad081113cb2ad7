package welderex.hub

import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/** 数据表升级：列不存在时执行 alterSql 添加 */
object DbColumnHelper {
    private val tag by lazy { DbColumnHelper::class.java.simpleName }

    /** 表中是否已有名为 column 的列；出错时按已存在处理，不再改表 */
    @JvmStatic
    fun hasColumn(db: SQLiteDatabase?, table: String, column: String): Boolean {
        if (db == null) return true
        return try {
            db.rawQuery("PRAGMA table_info($table);", null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                var found = false
                while (!found && cursor.moveToNext()) {
                    found = column.equals(cursor.getString(nameIndex), true)
                }
                found
            } ?: true
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            true
        }
    }

    @JvmStatic
    fun addColumn(db: SQLiteDatabase?, table: String, column: String, alterSql: String) {
        if (db == null || hasColumn(db, table, column)) return
        try {
            db.execSQL(alterSql)
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }
}
