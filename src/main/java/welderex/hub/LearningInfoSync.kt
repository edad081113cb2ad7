/*
 * Merges learning-info rows stored under uid "0" into a given user's rows inside one database
 * transaction. syncLearningInfo reads every uid-"0" row and copies each one to the target uid
 * unless that uid already has a row with the same source and uwid. It then deletes all uid-"0"
 * rows. The method is synchronized on the companion, so concurrent calls run one after another.
 * Errors are logged and not rethrown, and the finally block always closes the outer cursor and
 * passes the database to commitTransaction.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 把 uid 为 "0" 的学习信息合并到指定用户下
 */
class LearningInfoSync {

    companion object {

        internal val tag by lazy { LearningInfoSync::class.java.simpleName }
        val TAG: String get() = tag

        @Synchronized
        fun syncLearningInfo(uid: String) {
            var database: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                database = BaseApplication.getInstance().getDatabase3(true)
                cursor = database?.rawQuery("select * from table_learning_info where uid=?;", arrayOf("0"))
                // The transaction begins after the read query is issued; both the copies and the
                // delete below run inside it.
                database?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val source = cursor.getString(cursor.getColumnIndex("source"))
                        val zeroTime = cursor.getLong(cursor.getColumnIndex("zero_time"))
                        val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val status = cursor.getInt(cursor.getColumnIndex("status"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        // Example: a uid-"0" row with source "a" and uwid "b" is copied only when
                        // the target uid has no ("a","b") row; if one exists, the target's row is
                        // kept and the uid-"0" row is still removed by the delete below.
                        val existing = database?.rawQuery("select * from table_learning_info where uid=? and source=? and uwid=?;", arrayOf(uid, source, uwid))
                        // 目标用户下还没有相同 source 和 uwid 的记录时才复制
                        if (!WelderexAppDBApi.isCursorNotEmpty(existing)) {
                            database?.execSQL("replace into table_learning_info(uid,source,zero_time,uwid,status,state,modify_time) values (?,?,?,?,?,?,?);", arrayOf<Any>(uid, source, zeroTime, uwid, status, state, modifyTime))
                        }
                        WelderexAppDBApi.closeCursor(existing)
                        cursor.moveToNext()
                    }
                    // The delete runs only when at least one uid-"0" row was found, and only after
                    // every row has been checked, so no row is removed before its copy is written.
                    database?.execSQL("delete from table_learning_info where uid=?;", arrayOf<Any>("0"))
                }
                // This is reached only if no exception was thrown, so a failure leaves the
                // transaction unmarked.
                database?.setTransactionSuccessful()
            } catch (e: Exception) {
                // The exception is swallowed, so callers get no signal that the merge failed.
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(database)
            }
        }

    }

}
