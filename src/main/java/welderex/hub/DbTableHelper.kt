package welderex.hub

import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/** 数据表的存在检查与建表语句执行 */
object DbTableHelper {
    private val tag by lazy { DbTableHelper::class.java.simpleName }

    /** sqlite_master 中是否已有名为 tableName 的表；出错时按不存在处理 */
    @JvmStatic
    fun tableExists(db: SQLiteDatabase?, tableName: String): Boolean {
        if (db == null) return false
        return try {
            db.rawQuery("select count(*) from sqlite_master where type='table' and name=?;", arrayOf(tableName))?.use { cursor ->
                cursor.moveToFirst() && cursor.getInt(0) > 0
            } ?: false
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            false
        }
    }

    /** 先执行 sql，再执行 postSql（如建索引）；空语句跳过，出错只记日志 */
    @JvmStatic
    fun execSql(db: SQLiteDatabase?, sql: String?, postSql: String?): Boolean {
        if (db == null) return false
        return try {
            if (!sql.isNullOrEmpty()) db.execSQL(sql)
            if (!postSql.isNullOrEmpty()) db.execSQL(postSql)
            true
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            false
        }
    }
}
