/*
 * Keeps per-user daily usage time. table_page_during_info holds one duration per uid, day start
 * (zero_time, in seconds) and page type, and recordPageDuration adds to it. getPreviousZeroTime
 * and countDays read those rows, leaving out rows whose state is 3. Writes lock on
 * LogTags.accessor, while reads take no lock. query and insert keep a separate per-day total in
 * KeyValueStore2 under a key that contains the uid.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref
import org.sqlite.database.sqlite.SQLiteDatabase

object PageDuringDb {
    /**
     *   recorded page dwell time        记录页面停留时长
     */
    fun recordPageDuration(type: Int, duration: Long) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(LogTags.accessor) {
            // A zero or negative duration writes nothing.
            if (duration > 0) {
                try {
                    // zeroTime is in milliseconds and is divided by 1000 to match the zero_time
                    // column.
                    val zeroTime = WelderexAppEnvApi.zeroTime / 1000
                    val database = HubDatabase.getDatabase(true)
                    val selectCursor = database?.rawQuery(
                        "select * from table_page_during_info where uid=? and zero_time=? and type=?;",
                        arrayOf(uid, zeroTime.toString(), type.toString())
                    )
                    // If a row exists it is added to: 30 stored plus 45 gives 75. state is set to
                    // 2 either way.
                    if (WelderexAppDBApi.isCursorNotEmpty(selectCursor)) {
                        WelderexAppDBApi.closeCursor(selectCursor)
                        database?.execSQL(
                            "update table_page_during_info set duration=duration+?, modify_time=?, state=? where uid=? and zero_time=? and type=?;",
                            arrayOf<Any?>(duration, WelderexAppEnvApi.ts, 2, uid, zeroTime, type)
                        )
                    } else {
                        WelderexAppDBApi.closeCursor(selectCursor)
                        database?.execSQL(
                            "replace into table_page_during_info(uid,zero_time,duration,state,modify_time,type) values (?,?,?,?,?,?);",
                            arrayOf<Any?>(uid, zeroTime, duration, 2, WelderexAppEnvApi.ts, type)
                        )
                    }
                } catch (e: Exception) {
                    // Failures are logged and swallowed, so that duration is lost.
                    WelderexLogApi.exception(LogTags.tag, e)
                }
            }
        }
    }

    fun getPreviousZeroTime(): Long {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        var result = 0L
        try {
            val zeroTime = WelderexAppEnvApi.zeroTime / 1000
            val database = HubDatabase.getDatabase(false)
            // Finds the latest day before today with rows that are not in state 3.
            val cursor = database?.rawQuery(
                "select max(zero_time) from table_page_during_info where uid=? and zero_time<? and state!=?;",
                arrayOf(uid, zeroTime.toString(), "3")
            )
            // result stays 0 if the query throws or returns no row.
            WelderexAppDBApi.safeQuery(cursor) { if (it.moveToFirst()) result = it.getLong(0) }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.tag, e)
        }
        return result
    }

    fun countDays(vararg type: Int): Int {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        var result = 0
        try {
            val zeroTime = WelderexAppEnvApi.zeroTime / 1000
            val database = HubDatabase.getDatabase(false)
            val cursor =
                if (0 in type)
                    database?.rawQuery(
                        "select count(distinct(zero_time)) from table_page_during_info where uid=? and zero_time<=? and state!=?;",
                        arrayOf(uid, zeroTime.toString(), "3")
                    )
                else {
                    val sql = "select count(distinct(zero_time)) from table_page_during_info where uid=? and zero_time<=? and state!=? and type in " +
                            HubDatabase.buildInClause(ArrayList<String?>(type.map { it.toString() })) + ";"
                    database?.rawQuery(sql, arrayOf(uid, zeroTime.toString(), "3"))
                }
            WelderexAppDBApi.safeQuery(cursor) { if (it.moveToFirst()) result = it.getInt(0) }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.tag, e)
        }
        return result
    }

    fun clearPageDuring() {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(LogTags.accessor) {
            // These holders are passed to WordDurationSyncAction, so it works on the same
            // database, SQL string and cursor slots as this method.
            val databaseRef = Ref.ObjectRef<SQLiteDatabase?>()
            val sqlRef = Ref.ObjectRef<String?>()
            val cursorRef = Ref.ObjectRef<Cursor?>()
            try {
                databaseRef.element = HubDatabase.getDatabase(true)
                sqlRef.element = "select * from table_page_during_info where uid=?;"
                // Selects the rows stored under uid "0"; the current uid is handed to the action
                // separately.
                val cursorPre = databaseRef.element?.rawQuery(
                    "select * from table_page_during_info where uid=?;",
                    arrayOf("0")
                )
                // The transaction starts after the first query. It is marked successful only if
                // the action finishes without throwing, and the finally block passes it to
                // WelderexAppDBApi.commitTransaction in every case.
                databaseRef.element?.beginTransaction()
                WelderexAppDBApi.safeQuery(cursorPre, WordDurationSyncAction(sqlRef, cursorRef, databaseRef, uid))
                databaseRef.element?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(databaseRef.element)
            }
        }
    }

    /**
     * 已记录的某日使用时长（秒），按用户存于 KeyValueStore2；没有记录时为 null。
     */
    fun query(date: String, uid: String): String? =
        KeyValueStore2.get(date, "app_use_during_$uid")

    /**
     * 记录某日使用时长（秒），同一日期只处理一次。
     */
    fun insert(date: String, duration: String, uid: String) {
        // The key is prefixed with the uid, so each user's totals are kept apart.
        KeyValueStore2.put(date, duration, "app_use_during_$uid")
    }
}
