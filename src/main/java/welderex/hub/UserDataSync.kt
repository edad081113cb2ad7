/*
 * Moves guest records (uid 0) in two tables to a member uid, with one database transaction per
 * table. Each sync method reads every guest row and checks the member's rows for the same uwid and
 * dtype. It inserts only rows that do not collide, stamps them with WelderexAppEnvApi.ts, and then
 * deletes all guest rows. Both methods are @Synchronized on the shared DbSyncer instance, so calls
 * made through it never interleave. Failures are logged under the companion tag and never
 * rethrown.
 */
package welderex.hub

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import org.sqlite.database.sqlite.SQLiteDatabase

internal class UserDataSync {
    class DbSyncer {

        /**
         * 把游客(uid=0)的错题记录复制到会员名下，已存在的记录不覆盖，之后删除游客的记录
         * @param memId 会员的uid
         */
        @Synchronized
        fun syncWrongWords(memId: String) {
            // db stays null if no database is returned, and every later call on it is null-safe,
            // so all queries are then skipped.
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.instance.let {
                    db = BaseApplication.getDatabase3(true)
                }
                // The guest query runs before beginTransaction, so the transaction wraps only the
                // member checks, the inserts and the delete.
                cursor = db?.rawQuery(
                        "select * from table_wrong_set_info where uid=?;",
                        arrayOf("0"))

                val ts = WelderexAppEnvApi.ts
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val uwid = cursor.getInt(cursor.getColumnIndex("uwid"))
                            val lessonId = cursor.getString(cursor.getColumnIndex("lessonId"))
                            val word = cursor.getString(cursor.getColumnIndex("word"))
                            val uwidIndex = cursor.getString(cursor.getColumnIndex("uwidIndex"))
                            val dtype = cursor.getInt(cursor.getColumnIndex("dtype"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            // 撞车: uid+ uwid + dtype
                            val memberCursor = db?.rawQuery("select * from " + "table_wrong_set_info where uid=? and dtype=? and uwid=?;", arrayOf(memId, dtype.toString(), uwid.toString()))
                            try {
                            if (!WelderexAppDBApi.isCursorNotEmpty(memberCursor)) { // 不撞车
                                // Runs only after the check found no member row for this uwid and
                                // dtype; every copied row gets the same modify_time, the ts read
                                // once before the loop.
                                db?.execSQL("replace into table_wrong_set_info(uid,uwid,lessonId,dtype," + "modify_time,state,word,uwidIndex) VALUES(?,?,?,?,?,?,?,?);",
                                        arrayOf(memId, uwid, lessonId, dtype, ts, state, word, uwidIndex))
                            }
                            } finally {
                                // Closed in finally so a failed insert does not leave the per-row
                                // cursor open before the outer catch logs the error.
                                WelderexAppDBApi.closeCursor(memberCursor)
                            }
                            cursor.moveToNext()
                        }
                        // 删除uid=0的记录
                        db?.execSQL("delete from table_wrong_set_info where uid=?;", arrayOf(0))
                    } // end of if
                } // end of if
                // Reached only if nothing above threw; an empty guest table still marks the
                // transaction successful without deleting anything.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                // Runs on success and on failure alike, after the guest cursor is closed.
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * 把游客(uid=0)的游戏记录复制到会员名下，已存在的记录不覆盖，之后删除游客的记录
         * @param memId 会员的uid
         */
        @Synchronized
        fun syncGameItems(memId: String) {
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.instance.let {
                    db = BaseApplication.getDatabase3(true)
                }
                // Same flow as syncWrongWords over table_game_item_info; result and during are
                // read as int and long and copied along with lessonId and state.
                cursor = db?.rawQuery(
                        "select * from table_game_item_info where uid=?;",
                        arrayOf("0"))

                val ts = WelderexAppEnvApi.ts
                db?.beginTransaction()

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val result = cursor.getInt(cursor.getColumnIndex("result"))
                            val uwid = cursor.getInt(cursor.getColumnIndex("uwid"))
                            val lessonId = cursor.getString(cursor.getColumnIndex("lessonId"))
                            val dtype = cursor.getInt(cursor.getColumnIndex("dtype"))
                            val during = cursor.getLong(cursor.getColumnIndex("during"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            // 撞车: uid+ uwid + dtype
                            val memberCursor = db?.rawQuery("select * from " + "table_game_item_info where uid=? and dtype=? and uwid=?;", arrayOf(memId, dtype.toString(), uwid.toString()))
                            try {
                            if (!WelderexAppDBApi.isCursorNotEmpty(memberCursor)) { // 不撞车
                                db?.execSQL("replace into table_game_item_info(uid,uwid,result,lessonId,dtype," + "during,state,modify_time) values (?,?,?,?,?,?,?,?);",
                                        arrayOf(memId, uwid, result, lessonId, dtype, during, state, ts))
                            }
                            } finally {
                                WelderexAppDBApi.closeCursor(memberCursor)
                            }
                            cursor.moveToNext()
                        }
                        // 删除uid=0的记录
                        db?.execSQL("delete from table_game_item_info where uid=?;", arrayOf(0))
                    } // end of if
                } // end of if
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }

    }

    companion object {
        val tag by lazy {
            UserDataSync::class.java.simpleName
        }

        @JvmField
        val instance = DbSyncer()
    }
}
