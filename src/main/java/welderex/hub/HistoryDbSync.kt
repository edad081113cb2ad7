/*
 * Writes server sync payloads for PK records and mistake records into local SQLite tables, using
 * one transaction per call, and stores the payload's sync version. Each method walks the JSON
 * keys: "_ver" carries the version after a "|", prefixed keys carry one record each, and a value
 * ending in "|" deletes that record. After the loop, the user's rows with state 3 are removed and
 * every other non-zero state is reset to 0. Both methods are @Synchronized on the same companion
 * object, so calls to them never interleave.
 */
package welderex.hub

import welderex.hub.HubDatabase.DatabaseOps

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class HistoryDbSync {
    companion object HistoryWriter {
        internal val TAG: String? = HistoryDbSync::class.simpleName

        @Synchronized
        fun savePkHistory(uid: String, bookId: String, map: JSONObject) {
            // Declared outside try so that finally can hand db, even if it is still null, to
            // commitTransaction.
            var db: SQLiteDatabase? = null
            try {
                db = DatabaseOps.openDatabase(true)
                db?.beginTransaction()
                val keyIterator: Iterator<String> = map.keys()
                while (keyIterator.hasNext()) {
                    val key: String = keyIterator.next()
                    // Any exception while reading or writing a record leaves the loop and goes to
                    // the catch, so the transaction is never marked successful for that call.
                    val resultValue = map.getString(key)
                    if (key.isNotEmpty() && resultValue != null && !resultValue.isEmpty()) {
                        if ("_ver" == key) {
                            // 把更新时间的版本号解析出来，存到表中
                            val ver: String = resultValue.substring(resultValue.indexOf("|") + 1)
                            SyncVersionStore.instance.saveVersion(uid, bookId, ver)
                        } else if (key.startsWith("pk_")) {
                            // Only the part between the first and second underscore is used:
                            // "pk_77" gives "77", which is stored as paper_id.
                            val lessonId: String = key.split("_")[1]
                            // 值以 "|" 结尾表示该记录已删除
                            if (resultValue.endsWith("|")) {
                                db?.execSQL(
                                    """
                                delete from table_pk_history_info_new where uid=? and paper_id=?;
                                """.trimIndent(),
                                    arrayOf(uid, lessonId)
                                )
                            } else {
                                // The value is laid out as modifyTime|lesson_type_status;
                                // "1700|L#1_2_1" gives modifyTime "1700", lesson "L_1", type "2"
                                // and status "1".
                                val modifyTime: String = resultValue.substring(0, resultValue.indexOf("|"))
                                val pkStr: String = resultValue.substring(resultValue.indexOf("|") + 1)
                                val pkArr: List<String> = pkStr.split("_")
                                // Because "_" separates the fields, an underscore inside the
                                // lesson id arrives as "#" and is restored on the next line. A
                                // payload that does not split into exactly three parts is skipped
                                // without any write.
                                if (pkArr.size == 3) {
                                    val pkLessonId: String = pkArr[0].replace("#", "_")
                                    val type: String = pkArr[1]
                                    val status: String = pkArr[2]
                                    // replace overwrites any existing row that conflicts on the
                                    // table's unique constraints, and state is written as 0.
                                    db?.execSQL(
                                        "replace into table_pk_history_info_new (uid,lesson_id,paper_id,type,status,state,modify_time) values (?,?,?,?,?,?,?);",
                                        arrayOf(
                                            uid,
                                            pkLessonId,
                                            lessonId,
                                            type,
                                            status,
                                            0,
                                            modifyTime
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Runs after the whole payload has been applied, and purges this user's rows that
                // still have state 3.
                db?.execSQL(
                    "delete from table_pk_history_info_new where uid=? and state=?;",
                    arrayOf<Any>(uid, 3)
                )
                // Resets every remaining non-zero state for the user to 0. Rows written in the
                // loop already have 0.
                db?.execSQL(
                    "update table_pk_history_info_new set state=? where uid=? and state!=?;",
                    arrayOf<Any>(0, uid, 0)
                )
                // Reached only when no step threw; the finally block calls commitTransaction in
                // both cases.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * 把错题历史记录同步到本地数据库，并保存同步版本号
         */
        @Synchronized
        fun saveMistakeHistory(uid: String, bookId: String, map: JSONObject) {
            var db: SQLiteDatabase? = null
            try {
                db = DatabaseOps.openDatabase(true)
                db?.beginTransaction()
                val keyIterator: Iterator<String> = map.keys()
                while (keyIterator.hasNext()) {
                    val key: String = keyIterator.next()
                    val resultValue = map.getString(key)
                    if (key.isNotEmpty() && resultValue != null && !resultValue.isEmpty()) {
                        if ("_ver" == key) {
                            // 把更新时间的版本号解析出来，存到表中
                            val ver: String = resultValue.substring(resultValue.indexOf("|") + 1)
                            SyncVersionStore.instance.saveVersion(uid, bookId, ver)
                        } else if (key.startsWith("wrongset_")) {
                            // "wrongset_L#1_9" gives lesson "L_1" (with "#" turned back into "_")
                            // and uwid "9".
                            val arrThek: List<String> = key.split("_")
                            val lessonId: String = arrThek[1].replace("#", "_")
                            val uwid: String = arrThek[2]
                            // 值以 "|" 结尾表示该记录已删除
                            if (resultValue.endsWith("|")) {
                                db?.execSQL(
                                    "delete from table_mistake_history_info" +
                                            " where uid=? and lesson_id=? and uwid=?;",
                                    arrayOf(uid, lessonId, uwid)
                                )
                            } else {
                                // The value is modifyTime|status or modifyTime|status_score.
                                // "1700|1_85" gives status "1" and score 85. "1700|1" keeps score
                                // -1, and a non-numeric score becomes 0.
                                val modifyTime: String = resultValue.substring(0, resultValue.indexOf("|"))
                                var status: String = resultValue.substring(resultValue.indexOf("|") + 1)
                                val paArr: List<String> = status.split("_")
                                var score: Int = -1
                                if (paArr.size == 2) {
                                    status = paArr[0]
                                    score = paArr[1].toIntOrNull() ?: 0
                                }
                                // Only status "1" is written. Any other status neither inserts nor
                                // deletes, so an existing row stays as it is.
                                if (status == "1") {
                                    db?.execSQL(
                                        "replace into table_mistake_history_info (uid,lesson_id,score,uwid,state,modify_time) values (?,?,?,?,?,?);",
                                        arrayOf(uid, lessonId, score, uwid, 0, modifyTime)
                                    )
                                }
                            }
                        }
                    }
                }
                // Same cleanup as the PK table: rows with state 3 go, and all other states then
                // become 0.
                db?.execSQL(
                    "delete from table_mistake_history_info where uid=? and state=?;",
                    arrayOf<Any>(uid, 3)
                )
                db?.execSQL(
                    "update table_mistake_history_info set state=? where uid=? and state!=?;",
                    arrayOf<Any>(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
