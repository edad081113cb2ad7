/*
 * Keeps per-user learning records in table_learning_record_info, keyed by uid, gid, type,
 * zero_time, uwid and status. The companion's methods are @Synchronized on the companion instance,
 * so calls from different threads run one at a time. addRecord writes rows with state 2. Removal
 * either deletes a row or marks it with state 3 and a new modify_time, depending on the state
 * already stored. Each method asks for a writable database, skips its SQL when it gets null, and
 * logs exceptions instead of throwing them.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class LearningRecordStore {

    companion object LearningRecordDao {
        /**
         * Lazy, so the class name is looked up once, on first use.
         */
        internal val tag by lazy { LearningRecordStore::class.java.simpleName }

        @Synchronized
        fun addRecord(gid: String, type: String, uwid: String, s: String?, s1: String?) {
            WelderexLogApi.dLog("[bdc] addLearningRecord() gid=$gid type=$type uwid=$uwid")
            try {
                // zero_time is stored as getZeroTime() divided by 1000, and updateOrDeleteRecord
                // derives it the same way so the keys line up.
                val year = WelderexAppEnvApi.getZeroTime() / 1000
                val dbWritable = HubDatabase.DatabaseOps.getDatabase(true)

                // With SQLite's replace, a row that conflicts on a unique key is swapped for this
                // one instead of raising an error; the new row always gets state 2 and the current
                // timestamp.
                if (dbWritable != null) {
                    ((((dbWritable)))).execSQL(
                        "replace into table_learning_record_info(uid,gid,type,zero_time,uwid,status,content,state,modify_time) VALUES(?,?,?,?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            WelderexAppAccountApi.currentLoginUserUid,
                            gid,
                            type,
                            year,
                            uwid,
                            s,
                            s1,
                            2,
                            WelderexAppEnvApi.ts
                        )
                    )
                }
            } catch (e: Exception) {
                // Failures, including a database that cannot be opened, only reach the log and
                // never reach the caller.
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun updateOrDeleteRecord(gid: String, type: String, uwid: String, s: String?) {
            try {
                val db = HubDatabase.DatabaseOps.getDatabase(
                    true
                )
                val uid: String = WelderexAppAccountApi.currentLoginUserUid
                val year = WelderexAppEnvApi.getZeroTime() / 1000
                // -1 stands for no matching row.
                var state = -1
                // A null status s is matched as the string "0", both here and in the delete and
                // update below.
                var _cursor =
                    if (db != null) db.rawQuery(
                        "select state from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                        arrayOf(uid, gid, type, year.toString(), uwid, s ?: "0")
                    )
                    else null

                // Only the first matching row's state is read.
                if (WelderexAppDBApi.isCursorNotEmpty(_cursor)) {
                    _cursor!!.moveToFirst()
                    state = _cursor.getInt(0)
                }
                WelderexAppDBApi.closeCursor(_cursor)
                // No row (-1) or state 1 leads to a delete, which does nothing if no row matches.
                // Any other state, such as 2 from addRecord, keeps the row and sets its state to 3
                // with a fresh modify_time.
                if (state < 0 || state == 1) {
                    if (db != null) {
                        db.execSQL(
                            "delete from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                            arrayOf<Any?>(uid, gid, type, year.toString(), uwid, s ?: "0")
                        )
                    }
                } else {
                    if (db != null) {
                        db.execSQL(
                            "update table_learning_record_info set modify_time=?,state=? where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                            arrayOf<Any?>(
                                WelderexAppEnvApi.ts,
                                3,
                                uid,
                                gid,
                                type,
                                year.toString(),
                                uwid,
                                s ?: "0"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun markRecordsDeleted(type: String) {
            try {
                val db = HubDatabase.DatabaseOps.getDatabase(
                    true
                )
                val uid = WelderexAppAccountApi.currentLoginUserUid
                if (db != null) {
                    db.execSQL(
                        "update table_learning_record_info set modify_time=?,state=? where uid=? and type=?;",
                        arrayOf<Any?>(WelderexAppEnvApi.ts, 3, uid, type)
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

    }
}
