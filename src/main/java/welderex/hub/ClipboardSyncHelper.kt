/*
 * Moves the current user's clipboard records between table_clipboard_info and a flat JSON map used
 * for cloud sync. loadSyncData turns each row whose state is not 0 into a "clipboard64_<md5_key>"
 * entry valued "<modify_time>|<Base64 content>", with nothing after the bar for state 3, and adds
 * "_ver". saveSyncData reads the same format back, replaces or deletes rows, stores the version,
 * then drops state 3 rows and resets other states to 0 in one transaction. A trailing bar is the
 * deletion marker on both sides.
 */
package welderex.hub

import android.database.Cursor
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class ClipboardSyncHelper {

    companion object ClipboardSyncDao {

        internal val TAG: String by lazy { ClipboardSyncHelper::class.java.simpleName }

        internal val tag: String get() {
            return TAG
        }

        /**
         * 从本地SQLite数据库加载当前用户所有状态非0的剪贴板记录, 封装成[JSONObject]对象用于发送给服务器进行云同步;
         * 数据结构类似如下：
         * {
         *   "_ver": "1635247093164|32",
         *   "clipboard64_<md5_key>": "<modify_time>|<Base64编码的内容>",
         *   "clipboard64_<md5_key>": "<modify_time>|"
         * }
         * 状态为3(已删除)的记录只包含修改时间。
         *
         * @param uid [String] 当前用户的uid
         * @param serverTag [String] 当前服务器标签
         *
         * @return [JSONObject] 封装所有剪贴板记录的[JSONObject]对象
         */
        @Synchronized
        fun loadSyncData(uid: String, serverTag: String): JSONObject {
            var allRecordsJsonObj = JSONObject()
            var cursor: Cursor? = null
            try {
                // Only rows whose state is not 0 are read, so rows left at 0 after a save are not
                // sent again.
                cursor = BaseApplication.instance.getDatabase3(false)?.rawQuery(
                    "select * from table_clipboard_info where uid=? and state!=?;",
                    arrayOf(
                        uid,
                        "0"
                    )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val md5key = cursor.getString(cursor.getColumnIndex("md5_key"))
                        val content = cursor.getString(cursor.getColumnIndex("content"))
                        var state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))

                        // Base64.DEFAULT output includes line breaks, and saveSyncData decodes
                        // with the same flag. For example, state 1 content "hi" at time 100
                        // becomes "100|aGk=" plus a newline, while a state 3 row at time 100
                        // becomes "100|".
                        val valueJsonStr = if (state == 3) {
                            "${modifyTime}|"
                        } else {
                            "${modifyTime}|${Base64.encode(content.toByteArray(Charsets.UTF_8), Base64.DEFAULT).toString(Charsets.UTF_8)}"
                        }
                        // JSONObject.put replaces an existing key, so two rows with the same
                        // md5_key leave only the later one.
                        allRecordsJsonObj.put("clipboard64_" + md5key, valueJsonStr)
                        cursor.moveToNext()
                    }
                }

                // The version is looked up for the currently logged-in user, not for the uid
                // argument.
                val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                allRecordsJsonObj.put(
                    "_ver",
                    SyncVersionCache.SyncVersionDao.queryVersion(
                        serverTag,
                        currentLoginUserUid
                    ).run {
                        // A stored version without a bar is prefixed with the current timestamp,
                        // so "32" becomes "<ts>|32"; one that already has a bar is sent unchanged.
                        if (!version.toString().contains("|")) "${WelderexAppEnvApi.getTs()}|${version}" else version
                    }
                )

            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return allRecordsJsonObj
        }

        /**
         * 在接收到服务器返回的剪贴板记录后更新到本地SQLite数据库表,
         * 删除本地状态为3(已删除)的记录并将其余记录的状态更新为0, 同时保存当前同步版本[SyncVersion]到本地SQLite数据库里;
         *
         * @param uid [String] 当前用户的uid
         * @param serverTag [String] 当前服务器标签
         * @param allRecordsJsonObj [JSONObject] 服务器返回的所有剪贴板记录, 其结构同[loadSyncData]的返回值:
         * {
         *   "clipboard64_<md5_key>": "<modify_time>|<Base64编码的内容>",
         *   ...
         *   "_ver": "1637742031949|23"
         * }
         */
        @Synchronized
        fun saveSyncData(uid: String, serverTag: String, allRecordsJsonObj: JSONObject) {
            var version: SyncVersion
            var db: SQLiteDatabase? = null
            try {
                // If getDatabase3 returns null, every db?. write below is skipped, but the JSON is
                // still parsed.
                db = BaseApplication.instance.getDatabase3(true)
                db?.beginTransaction()
                val keys = allRecordsJsonObj.keys()
                var key: String
                var value: String
                while (keys.hasNext()) {
                    key = keys.next()
                    value = allRecordsJsonObj.getString(key)
                    if (key.isEmpty() || value.isEmpty())
                        continue
                    if (key == "_ver") {
                        version = SyncVersion()
                        // Only the part after the last bar is stored, so "T|23" saves "23"; a
                        // value without a bar is kept whole because lastIndexOf returns -1.
                        value = value.substring(value.lastIndexOf("|") + 1)
                        version.version = value
                        version.serverTag = serverTag
                        version.modify_date = "${WelderexAppEnvApi.getTs()}"
                        version.uid = uid
                        // replace into overwrites an existing row that clashes on a unique
                        // constraint of the version table, and inserts otherwise.
                        db?.run {
                            execSQL(
                                "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                arrayOf(
                                    version.serverTag,
                                    version.version,
                                    version.uid,
                                    version.modify_date
                                )
                            )
                        }
                    } else if (key.startsWith("clipboard64_")) {
                        val ks = key.split("_")
                        if (ks.size < 2) {
                            continue
                        }
                        // 只有修改时间而没有内容的记录表示已被删除
                        if (value.endsWith("|")) {
                            db?.run {
                                execSQL(
                                    "delete from table_clipboard_info where uid=? and md5_key=?;",
                                    arrayOf(uid, ks[1])
                                )
                            }
                        } else {
                            // The Base64 alphabet has no bar, so the last bar is the separator:
                            // "100|aGk=" yields content "hi" and time 100.
                            var content = value.substring(value.lastIndexOf("|") + 1)
                            content = Base64.decode(content, Base64.DEFAULT).toString(Charsets.UTF_8)
                            // The text before the first bar must parse as a Long. Otherwise toLong
                            // throws NumberFormatException, which the JSONException handler does
                            // not catch, so the exception leaves the method after finally runs.
                            val timestamp = value.substring(0, value.indexOf("|", 0))
                            val createTime = timestamp.toLong()
                            db?.run {
                                execSQL(
                                    "replace into table_clipboard_info(" +
                                            "md5_key,uid,content," +
                                            "modify_time,state) values (" +
                                            "?,?,?,?,?);",
                                    arrayOf(
                                        ks[1],
                                        uid,
                                        content,
                                        createTime,
                                        0
                                    )
                                )
                            }
                        }
                    }
                }
                // This runs after the entry loop, so only state 3 rows that the server reply did
                // not overwrite are still here to be dropped.
                db?.run {
                    execSQL(
                        "delete from table_clipboard_info where uid=? and state=?;",
                        arrayOf(
                            uid,
                            3
                        )
                    )
                }
                // Every other pending row is reset to 0, which keeps it out of the next
                // loadSyncData.
                db?.run {
                    execSQL(
                        "update table_clipboard_info set state=? where uid=? and state!=?;",
                        arrayOf(
                            0,
                            uid,
                            0
                        )
                    )
                }
                db?.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

    }

}
