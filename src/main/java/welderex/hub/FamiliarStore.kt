/*
 * Copies and writes rows of table_familiar through the writable database from BaseApplication.
 * syncFamiliarRecords moves rows kept under uid "0" to a real user, and replaceFamiliarList
 * upserts a list of items for one user. Both are synchronized on FamiliarSyncer and run their
 * writes in one transaction, marked successful only if nothing threw. Exceptions are logged, not
 * rethrown, and the database goes to commitTransaction in finally. sync exposes the same object to
 * Java callers.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FamiliarInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object FamiliarStore {

    /**
     * Computed once on first use and also returned by FamiliarSyncer.getTag for log entries.
     */
    private val tag: String by lazy { FamiliarStore::class.java.simpleName }

    object FamiliarSyncer {

        fun getTag(): String {
            return tag
        }

        // Moves the records kept under uid 0 over to the given user
        @Synchronized
        fun syncFamiliarRecords(uid: String) {
            var cursor: Cursor? = null
            var cursor1: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(true)
                // The uid-0 rows are read before the transaction begins; an empty result skips
                // both the copy and the delete.
                cursor = db?.rawQuery("select * from table_familiar where uid=?;", arrayOf("0"))
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val local_uwid = cursor.getInt(cursor.getColumnIndex("uwid"))
                            val local_modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val local_state = cursor.getInt(cursor.getColumnIndex("state"))
                            val local_level = cursor.getInt(cursor.getColumnIndex("level"))
                            cursor1 = db?.rawQuery("select * from table_familiar where uid=? and uwid=?;", arrayOf(uid, local_uwid.toString()))
                            // A uwid the user already has is skipped, so the user's row wins: with
                            // uid-0 uwids 5 and 7 and user uwid 5, only 7 is inserted.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor1)) {
                                db?.execSQL("insert into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);", arrayOf(uid, local_uwid, local_level, local_modifyTime, local_state))
                            }
                            WelderexAppDBApi.closeCursor(cursor1)
                            cursor.moveToNext()
                        }
                        // Runs only after the loop and in the same transaction, so in that example
                        // both uid-0 rows are removed.
                        db?.execSQL("delete from table_familiar where uid=?;", arrayOf(0))
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(this.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.closeCursor(cursor1)
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        @Synchronized
        fun replaceFamiliarList(uid: String, list: ArrayList<FamiliarInfo>?) {
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(true)
                // A null list throws here and the exception is only logged; an empty list starts
                // no transaction and writes nothing.
                if (list!!.isNotEmpty()) {
                    // Every row of the batch gets this one timestamp as modify_time and the fixed
                    // state 2.
                    val timeStamp: String = WelderexAppEnvApi.ts
                    db?.beginTransaction()

                    // also deal with duplicate
                    for (info: FamiliarInfo in list) {
                        db?.execSQL("replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);", arrayOf(uid, info.uwid, info.level, timeStamp, 2))
                    }

                    db?.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(this.getTag(), e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

    }

    @JvmField
    val sync = FamiliarSyncer

}
