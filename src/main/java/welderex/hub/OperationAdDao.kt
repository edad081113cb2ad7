/*
 * Stores promotion entries in table_operation_ad_info and reads them back. saveAdList keeps the
 * table in step with a supplied list, writing each item as JSON next to its nid, type and weight.
 * The show_count, click_count and last_time columns are kept apart from that JSON and only
 * increaseShowCount changes them here. The readers parse the JSON back into AppPromotionInfo and
 * copy the counter columns onto it. Writers lock on OperationAdTable.Companion and ask DatabaseOps
 * for a writable database, while readers ask for a readable one without locking.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteException

object OperationAdDao {

    /**
     * Makes the table match the list: each item is upserted by nid and rows whose nid is absent
     * from the list are deleted, all in one transaction. A null or empty list returns early, so it
     * never clears the table.
     */
    fun saveAdList(datas: List<AppPromotionInfo>?) {
        if (datas == null) return
        // Same lock as increaseShowCount, so a counter bump cannot interleave with this sync; the
        // readers below take no lock.
        synchronized(OperationAdTable.Companion) {
            if (datas.isEmpty()) {
                return
            }
            var sqLiteDatabase: SQLiteDatabase? = null
            try {
                sqLiteDatabase = DatabaseOps.getDatabase(true)
                sqLiteDatabase?.beginTransaction()
                //写入本地的id
                val sb = StringBuilder()
                // Builds one placeholder per item for the NOT IN clause; the trailing comma is
                // dropped and the closing parenthesis comes from the delete statement. For 3 items
                // this gives "(?,?,?" and the delete becomes NOT IN (?,?,?).
                sb.append("(")
                datas.forEach {
                    sb.append("?").append(",")
                }
                sb.deleteCharAt(sb.length - 1)
                // An item whose serialization throws or comes out empty is not written, yet its
                // nid still goes into the delete arguments, so an existing row for it is kept
                // unchanged.
                datas.forEach { data ->
                    val dataJson = try {
                        data?.let {
                            WelderexAppJsonApi.moshi.adapter(AppPromotionInfo::class.java).nullSafe().toJson(it)
                        }
                    } catch (e: Throwable) {
                        WelderexLogApi.exception("WelderexAppJsonApi", e)
                        null
                    }
                    dataJson?.takeIf { it.isNotEmpty() }?.let {
                        val cursor =
                            sqLiteDatabase?.rawQuery(
                                "select * from table_operation_ad_info where nid=?",
                                arrayOf(data.nid.toString())
                            )
                        // An existing row is updated in place, touching only nid, type, weight and
                        // data, so its show_count, click_count and last_time survive the sync;
                        // only a nid with no row goes through the replace insert.
                        val exists = WelderexAppDBApi.isCursorNotEmpty(cursor)
                        val sql = if (exists)
                            "update table_operation_ad_info set nid=?,type=?,weight=?,data=? where nid=?"
                        else
                            "replace into table_operation_ad_info(nid,type,weight,data) VALUES(?,?,?,?);"
                        // A null nid makes the !! throw; the catch below logs it and
                        // setTransactionSuccessful is skipped, so the whole batch is abandoned.
                        sqLiteDatabase?.execSQL(
                            sql,
                            if (exists)
                                arrayOf(
                                    data.nid!!,
                                    data.type,
                                    data.weight,
                                    it,
                                    data.nid
                                )
                            else
                                arrayOf(
                                    data.nid!!,
                                    data.type,
                                    data.weight,
                                    it
                                )
                        )
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                //删除本地中对应的数据
                val sql = "delete from table_operation_ad_info where nid NOT IN $sb);"
                // Binds every item's nid, including skipped ones, one per placeholder, so the
                // argument count matches the placeholders built above.
                sqLiteDatabase?.execSQL(sql, datas.map { it.nid }.toTypedArray())
                sqLiteDatabase?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(OperationAdTable.logTag(), e)
            } finally {
                // Runs on both success and failure; only the success path has marked the
                // transaction successful.
                WelderexAppDBApi.commitTransaction(sqLiteDatabase)
            }
        }
    }

    /**
     * Returns rows ordered by weight, then nid, both descending. Returns null rather than an empty
     * list when there are no rows or every row's data is empty. Only SQLiteException is caught
     * here, unlike the other readers.
     */
    fun loadAdList(): ArrayList<AppPromotionInfo>? {
        var listData: ArrayList<AppPromotionInfo>? = null
        var cursor: Cursor? = null
        try {
            val sqLiteDatabase = DatabaseOps.getDatabase(false)
            cursor = sqLiteDatabase?.rawQuery(
                "select data,show_count,click_count,last_time from table_operation_ad_info ORDER BY weight DESC, nid DESC;",
                arrayOf()
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                //从第一行开始读取
                cursor?.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    val json = cursor.getString(0)
                    if (json.isNullOrEmpty().not()) {
                        val entity: AppPromotionInfo =
                            AppPromotionInfo.createAdInfoEntityFromJson(json)
                        // Counter columns override whatever counter values the stored JSON
                        // carried, since the sync never writes these columns.
                        entity.show_count = cursor.getInt(cursor.getColumnIndex("show_count"))
                        entity.click_count = cursor.getInt(cursor.getColumnIndex("click_count"))
                        entity.last_time = cursor.getLong(cursor.getColumnIndex("last_time"))
                        if (listData == null) {
                            listData = ArrayList<AppPromotionInfo>()
                        }
                        listData!!.add(entity)
                    }
                    cursor.moveToNext()
                }
            }

        } catch (e: SQLiteException) {
            WelderexLogApi.exception(OperationAdTable.logTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return listData
    }

    /**
     * Reads only the first matching row; null when nid is null or empty, no row matches, the data
     * column is empty, or an exception is logged.
     */
    fun getAdInfo(nid: String?): AppPromotionInfo? {
        if (nid.isNullOrEmpty()) {
            return null
        }
        var info: AppPromotionInfo? = null
        var cursor: Cursor? = null
        try {
            val sqLiteDatabase = DatabaseOps.getDatabase(false)
            cursor = sqLiteDatabase?.rawQuery(
                "select data,show_count,click_count,last_time from table_operation_ad_info where nid=?;",
                arrayOf(nid)
            )
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                val json = cursor.getString(0)
                if (json.isNullOrEmpty().not()) {
                    info = AppPromotionInfo.createAdInfoEntityFromJson(json)
                    info.show_count =
                        cursor.getInt(cursor.getColumnIndex("show_count"))
                    info.click_count =
                        cursor.getInt(cursor.getColumnIndex("click_count"))
                    info.last_time =
                        cursor.getLong(cursor.getColumnIndex("last_time"))
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(OperationAdTable.logTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return info
    }


    /**
     * Zero is returned for a null or empty nid, a missing row and a logged error alike, so callers
     * cannot tell these apart from a real zero count.
     */
    fun getShowCount(nid: String?): Int {
        if (nid.isNullOrEmpty()) return 0
        var index = 0
        var cursor: Cursor? = null
        try {
            val sqLiteDatabase = DatabaseOps.getDatabase(false)
            cursor = sqLiteDatabase?.rawQuery(
                "SELECT show_count from table_operation_ad_info WHERE nid=?;",
                arrayOf(nid)
            )
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                index = cursor.getInt(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(OperationAdTable.logTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return index
    }

    /**
     * Same contract as getShowCount, reading click_count instead.
     */
    fun getClickCount(nid: String?): Int {
        if (nid.isNullOrEmpty()) {
            return 0
        }
        var count = 0
        var cursor: Cursor? = null
        try {
            val sqLiteDatabase = DatabaseOps.getDatabase(false)
            cursor = sqLiteDatabase?.rawQuery(
                "SELECT click_count from table_operation_ad_info WHERE nid = ?;",
                arrayOf(nid)
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor?.moveToFirst()
                count = cursor?.getInt(0) ?: 0
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(OperationAdTable.logTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return count
    }


    /**
     * Adds one to show_count and stamps last_time with the server time; a nid with no row changes
     * nothing, and errors are only logged.
     */
    fun increaseShowCount(nid: String?) {
        if (nid.isNullOrEmpty()) {
            return
        }
        synchronized(OperationAdTable.Companion) {
            try {
                val sqLiteDatabase = DatabaseOps.getDatabase(true)
                sqLiteDatabase?.execSQL("UPDATE table_operation_ad_info SET show_count=show_count+1,last_time=? WHERE nid = ?;",
                    arrayOf(WelderexAppEnvApi.getServertime(), nid))
            } catch (e: Exception) {
                WelderexLogApi.exception(OperationAdTable.logTag(), e)
            }
        }
    }
}
