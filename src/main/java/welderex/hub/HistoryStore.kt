/*
 * Moves rows of table_history kept under uid "0" to a real user inside one transaction on the
 * writable database from BaseApplication. syncHistoryRecords is synchronized on HistorySyncer; for
 * each uwid the user does not yet have, it copies uwid, dtype, gtype, modify_time and state, then
 * deletes all uid-0 rows. Exceptions are logged, not rethrown, and the database goes to
 * commitTransaction in finally. tag, both TAG getters and getTag all yield the same string, and
 * sync exposes HistorySyncer as a static field.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object HistoryStore {

    val tag: String by lazy { HistoryStore::class.java.simpleName }

    /** 日志标签（同 HistorySyncer.TAG） */
    val TAG: String get() = tag

    object HistorySyncer {

        fun getTag(): String {
            return tag
        }

        /** 同 getTag() */
        val TAG: String get() = tag

        // Moves the records kept under uid 0 over to the given user
        @Synchronized
        fun syncHistoryRecords(uid: String) {
            var cursor: Cursor? = null
            var cursor1: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(true)

                //查询本地未同步的
                cursor = db?.rawQuery("select * from table_history where uid=?;", arrayOf("0"))
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        //在本地，未同步
                        val local_uwid = cursor.getString(cursor.getColumnIndex("uwid")) //String
                        val local_dtype = cursor.getString(cursor.getColumnIndex("dtype")) //String
                        val local_gtype = cursor.getString(cursor.getColumnIndex("gtype")) //String
                        val local_modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time")) //Long
                        val local_state = cursor.getInt(cursor.getColumnIndex("state"))
                        cursor1 = db?.rawQuery("select * from table_history where uid=? and uwid=?;", arrayOf(uid, local_uwid))
                        // Existing user rows are kept: replace into is reached only when the user
                        // has no row for this uwid.
                        if (!WelderexAppDBApi.isCursorNotEmpty(cursor1)) {
                            db?.execSQL("replace into table_history(uid,uwid,dtype,gtype,modify_time,state) values (?,?,?,?,?,?);", arrayOf(uid, local_uwid, local_dtype, local_gtype, local_modifyTime, local_state))
                        }
                        WelderexAppDBApi.closeCursor(cursor1)
                        cursor.moveToNext()
                    }

                    //同步之后，要删除本地的未同步的历史数据。
                    db?.execSQL("delete from table_history where uid=?;", arrayOf("0"))
                }
                // Reached only when nothing above threw, so a failed copy is never marked
                // successful together with its delete.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(this.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.closeCursor(cursor1)
                WelderexAppDBApi.commitTransaction(db)
            }
        }

    }

    @JvmField
    val sync = HistorySyncer

}
