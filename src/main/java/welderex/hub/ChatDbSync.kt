/*
 * Converts between the per-user rows of table_robot_chat_info and a flat JSON map used for sync,
 * and stores the sync version in table_data_center_version. buildSyncJson turns each pending row
 * into a key robotchat_chatType_inputType_searchKey with a "time|flag" value, and adds a "_ver"
 * entry. saveSyncJson applies such a map inside one transaction, then drops rows in state 3 and
 * resets every other state of that uid to 0. dedupeChatInfo moves rows stored under uid "0" onto a
 * real uid. The two writing methods are synchronized on the store instance.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

object ChatDbSync {
    /**
     * Single shared store. Because the writers lock on the instance, calls made through this one
     * object run one at a time.
     */
    val store = RobotChatStore()

    /**
     * Computed on first access by TagSupplier, which gives the simple class name "ChatDbSync".
     */
    internal val tag: String by lazy(TagSupplier.instance)
    val TAG: String get() = tag

    class TagSupplier private constructor() : () -> String {
        override fun invoke(): String = ChatDbSync::class.java.simpleName

        companion object {
            val instance = TagSupplier()
        }
    }

    class RobotChatStore {
        private val tag: String get() = ChatDbSync.tag

        /**
         * Collects every row of uid whose state is not 0, meaning rows that saveSyncJson has not
         * yet reset. A row in state 3 gives an empty flag ("1700|"), which saveSyncJson treats as
         * a delete. Any other state gives "1700|1". Errors are logged, and whatever was collected
         * before the error is still returned.
         */
        fun buildSyncJson(uid: String, serverTag: String): JSONObject {
            val result = JSONObject()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                // With no database the cursor stays null, so the row loop is skipped and only
                // "_ver" is added.
                if (db != null) {
                    cursor = db.rawQuery(
                        "select * from table_robot_chat_info where uid=? and state!=?;",
                        arrayOf(uid, "0")
                    )
                }

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    //有数据
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val chatType = cursor.getString(cursor.getColumnIndex("chatType"))
                        val inputType = cursor.getString(cursor.getColumnIndex("inputType"))
                        val searchKey = cursor.getString(cursor.getColumnIndex("searchKey"))
                        val status = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        // saveSyncJson splits keys back apart in this same order. searchKey comes
                        // last, so it may itself contain underscores.
                        result.put(
                            "robotchat_${chatType}_${inputType}_$searchKey",
                            if (status != 3) {
                                "${modifyTime}|1"
                            } else {
                                "${modifyTime}|"
                            }
                        )
                        cursor.moveToNext()
                    }
                }
                val version = SyncVersionCache.dao.queryVersion(serverTag, uid).version
                // A stored version that already holds "|" is sent unchanged. Otherwise the current
                // ts is put in front, so version 42 becomes "ts|42".
                result.put(
                    "_ver",
                    if ("$version".contains("|")) {
                        "$version"
                    } else {
                        WelderexAppEnvApi.ts.toString() + "|" + version.toString()
                    }
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                // Runs on both success and failure, so the cursor is always handed to closeCursor.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * Applies a map in the buildSyncJson format for uid. All writes happen in one transaction,
         * which is marked successful only if the try block finishes without an exception.
         */
        @Synchronized
        fun saveSyncJson(
            uid: String,
            serverTag: String,
            json: JSONObject
        ) {
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(true)
                db?.beginTransaction()
                // One timestamp for the whole batch, stored as the modify_time of the version row.
                val currentSec = WelderexAppEnvApi.ts
                json.keys().forEach {
                    val field = it
                    val value = json.getString(field)
                    // Entries with an empty key or an empty value are ignored.
                    if (field.isNotEmpty() && !value.isNullOrEmpty()) {
                        if (field == "_ver") {
                            val info = SyncVersion()
                            // Keeps only the text after the last "|", so "1700|42" stores version
                            // "42". A value without "|" is stored whole.
                            val syncVersion = value.substring(value.lastIndexOf("|") + 1)
                            info.version = syncVersion
                            info.serverTag = serverTag
                            info.modify_date = currentSec
                            info.uid = uid
                            db?.execSQL(
                                "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                arrayOf(info.serverTag, info.version, info.uid, info.modify_date)
                            )
                        } else if (field.startsWith("robotchat_")) {
                            // With limit 4, "robotchat_a_b_c_d" splits into robotchat, a, b and
                            // c_d, so the search key keeps its underscores.
                            val infoArr = field.split("_", limit = 4)
                            // Keys such as "robotchat_x" have no search key and are skipped.
                            if (infoArr.size < 3) {
                                return@forEach
                            }

                            var chatChannel: String? = null
                            var chatType: String? = null
                            var question: String? = null
                            // A three-part key has no input type, so chatType stays null and is
                            // bound as NULL. The second part fills the chatType column and the
                            // third fills the inputType column, which matches the key order of
                            // buildSyncJson.
                            if (infoArr.size == 3) {
                                chatChannel = infoArr[1]
                                question = infoArr[2]
                            } else if (infoArr.size == 4) {
                                chatChannel = infoArr[1]
                                chatType = infoArr[2]
                                question = infoArr[3]
                            }

                            // A trailing "|" is the delete marker that buildSyncJson writes for
                            // state 3.
                            if (value.endsWith("|")) {
                                //删除记录
                                db?.execSQL(
                                    "delete from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                    arrayOf(
                                        uid,
                                        question,
                                        chatChannel,
                                        chatType
                                    )
                                )
                            } else {
                                //新增或者更新记录
                                val modifyTime =
                                        value.substring(0, value.indexOf("|", 0))
                                // modify_time is the text before the first "|". A value with no
                                // "|" makes substring throw. The catch then skips
                                // setTransactionSuccessful, so the batch is not marked successful.
                                // Rows written here get state 0, so they are not sent again.
                                db?.execSQL(
                                    "replace into table_robot_chat_info(uid,searchKey,chatType,inputType,modify_time,state) values (?,?,?,?,?,?);",
                                    arrayOf(
                                        uid,
                                        question,
                                        chatChannel,
                                        chatType,
                                        modifyTime,
                                        0
                                    )
                                )
                            }
                        }
                    }

                }
                /*
                处理同步成功后，之前标记为删除的数据，同时把更新状态的改为0
                 */
                db?.execSQL(
                    "delete from table_robot_chat_info where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                // Once the state 3 rows above are deleted, every remaining row of uid is set to
                // state 0. The next buildSyncJson then returns no rows until some row changes
                // again.
                db?.execSQL(
                    "update table_robot_chat_info set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                // Called on both paths. Whether the writes are kept depends on whether
                // setTransactionSuccessful was reached.
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * Moves rows kept under uid "0" to uid. Each row is copied with its modify_time and state,
         * unless uid already has a row with the same searchKey, chatType and inputType. In that
         * case the existing row is kept.
         */
        @Synchronized
        fun dedupeChatInfo(uid: String) {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(true)
                /*
                把uid为0的数据转存到当前用户下，已存在的数据不重复插入，之后删除uid为0的数据
                 */
                cursor = db?.rawQuery(
                    "select * from table_robot_chat_info where uid=? and state!=?;",
                    arrayOf("0", "3")
                )
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    //有数据
                    if (cursor!!.moveToFirst()) {
                        //把数据重新保存到当前用户下
                        while (!cursor.isAfterLast) {
                            val searchKey = cursor.getString(cursor.getColumnIndex("searchKey"))
                            val chatType = cursor.getString(cursor.getColumnIndex("chatType"))
                            val inputType = cursor.getString(cursor.getColumnIndex("inputType"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val statue = cursor.getInt(cursor.getColumnIndex("state"))
                            val selectCursor = db?.rawQuery(
                                "select * from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                arrayOf(uid, searchKey, chatType, inputType)
                            )
                            // Copy only when no row of this uid matches.
                            if (!WelderexAppDBApi.isCursorNotEmpty(selectCursor)) {
                                db?.execSQL(
                                    "replace into table_robot_chat_info(uid,searchKey,chatType,inputType,modify_time,state) values (?,?,?,?,?,?);",
                                    arrayOf(
                                        uid,
                                        searchKey,
                                        chatType,
                                        inputType,
                                        modifyTime.toString(),
                                        statue.toString()
                                    )
                                )
                            }
                            // Each lookup cursor is closed inside the loop, so only one is open at
                            // a time.
                            WelderexAppDBApi.closeCursor(selectCursor)
                            cursor.moveToNext()
                        }
                        // Removes every uid "0" row, including the state 3 rows that were never
                        // copied. It runs only when the first select found rows.
                        db?.execSQL(
                            "delete from table_robot_chat_info where uid=?;",
                            arrayOf("0")
                        )
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                // The cursor is closed before the transaction is ended.
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
