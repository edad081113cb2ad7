/*
 * Keeps one user's class memberships and parent records in the local database in step with a JSON
 * map of sync entries. loadMemberData turns membership rows whose state is not 0, plus the stored
 * version, into that map. saveSyncData merges a map of the same shape back: gm_ entries add or
 * remove memberships, parent_ entries upsert parent rows, and _ver stores the version. Removing a
 * membership also moves that class's homework and tasks out of the class. Both methods lock the
 * companion object, so a load and a save never overlap.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

class MemberSyncManager {
    // 键前缀：gm_ 班级，parent_ 家长
    companion object {
        private val tag by lazy { MemberSyncManager::class.java.simpleName }
        val TAG: String get() = tag
        // 成员表读写的锁：与 @Synchronized 方法同一把（companion）
        val lock: Any get() = this

        /**
         * Selects this member's rows whose state is not 0, maps each one to a gm_<group_id> entry,
         * then adds _ver. Any exception is logged and the map built up to that point is returned.
         * Callers therefore see a failure as a partial or empty map, never as a thrown error.
         */
        @Synchronized
        fun loadMemberData(uid: String, serverTag: String): JSONObject {
            val json = JSONObject()
            try {
                var cursor: Cursor? = null
                // With a null database the query is skipped, the cursor stays null and no gm_
                // entries are produced.
                val db = BaseApplication.getInstance().getDatabase3(false)
                if (db != null) {
                    cursor = db.rawQuery(
                        "select group_id,state,modify_time from table_member_info where dtype=? and member_id=? and state!=?;",
                        arrayOf<String>("17204", uid, "0")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val groupId = cursor.getInt(cursor.getColumnIndex("group_id"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime =
                            cursor.getLong(cursor.getColumnIndex("modify_time"))
                        // State 3 gives "modify_time|" and any other state gives "modify_time|1",
                        // the same suffixes saveSyncData reads as delete and keep. For example,
                        // group 12 at state 3 with time 1700 becomes "gm_12":"1700|".
                        val flag = if ((state == 3)) {
                            modifyTime.toString() + "|"
                        } else {
                            modifyTime.toString() + "|1"
                        }
                        json.put("gm_$groupId", flag)
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                val informationVer =
                    SyncVersionCache.dao.queryVersion(
                        serverTag,
                        uid
                    ).version
                // A cached version that already contains "|" is sent unchanged; otherwise getTs()
                // and "|" are put in front, so "42" becomes "<ts>|42". saveSyncData keeps only the
                // text after the last "|", so the prefix is dropped again on the way back.
                json.put(
                    "_ver",
                    (if (informationVer.toString().contains("|"))
                        informationVer
                    else
                        WelderexAppEnvApi.getTs() + "|" + informationVer) + ""
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return json
        }

        /**
         * Walks each key once, in JSONObject.keys() order, and writes each recognised entry
         * straight to the writable database. Empty keys, empty values, ga_ keys and keys with no
         * known prefix are skipped. Every kept gm_ and parent_ row is written with state 0, so the
         * purge after the loop only hits state-3 rows that the map did not renew.
         */
        @Synchronized
        fun saveSyncData(uid: String, json: JSONObject, serverTag: String) {
            try {
                // A null database ends the call before anything is merged, so the cleanup
                // statements do not run either.
                val db = BaseApplication.getInstance().getDatabase3(true) ?: return
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next().toString()
                    // getString returns non-string values as text, so a numeric value still
                    // reaches the prefix checks.
                    val value = json.getString(key)
                    if ((key.isEmpty()) || (value.isEmpty())) {
                        continue
                    }
                    if (key == "_ver") {
                        val version =
                            SyncVersion()
                        // The text after the last "|" is stored: "1700|42" stores 42. A value
                        // without "|" is stored whole, because lastIndexOf gives -1 and the
                        // substring then starts at 0.
                        version.version =
                            value.substring(
                                value.lastIndexOf("|") + 1
                            )
                        version.serverTag = serverTag
                        version.modify_date = WelderexAppEnvApi.getTs()
                        version.uid = uid
                        db.execSQL(
                            "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                            arrayOf(
                                version.serverTag,
                                version.version,
                                version.uid,
                                version.modify_date
                            )
                        )
                    } else if (key.startsWith("ga_")) {
                        // ga_ 键不处理
                        continue
                    } else if (key.startsWith("gm_")) {
                        // gm_12 splits into ["gm", "12"], so ss[1] is the group id; any further
                        // "_" parts are ignored.
                        val ss =
                            key.split("_".toRegex())
                                .toTypedArray() //"gm_" + groupId;
                        if (ss.size < 2) {
                            continue
                        }
                        val groupId = ss[1]
                        // The text before the first "|" must be a whole number: "1700|1" gives
                        // 1700.
                        val modifyTime =
                            value.substring(0, value.indexOf("|")).toLong()
                        // The suffixes "|" and "|0" mean the user left the class. Anything else,
                        // such as "1700|1", upserts the membership with state 0.
                        if (!value.endsWith("|") && !value.endsWith("|0")) {
                            db.execSQL(
                                "replace into table_member_info (dtype,group_id,member_id,modify_time,state) VALUES(?,?,?,?,?)",
                                arrayOf<Any>(
                                    "17204",
                                    groupId,
                                    uid,
                                    modifyTime,
                                    0
                                )
                            )
                        } else {
                            WelderexLogApi.error(tag, "删除班级: $groupId")
                            // 用户被删出了班级
                            // 1、删除数据库用户和班级的关联
                            db.execSQL(
                                "delete from table_member_info where dtype=? and group_id=? and member_id=?;",
                                arrayOf<Any>(
                                    "17204",
                                    groupId,
                                    uid
                                )
                            )
                            // 2、清空当前班级本次的成员信息版本
                            SyncVersionCache.dao
                                .deleteVersion(
                                    SyncVersionCache.dao
                                        .groupTag(groupId, uid), uid
                                )
                            // 2.1、删除布置到当前班级的作业
                            val cursor = db.rawQuery(
                                "select * from table_dictation_home_work_info where uid=? and dtype=? and group_id=?;",
                                arrayOf(uid, "17204", groupId)
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor.moveToFirst()
                                val ts = WelderexAppEnvApi.getTs()
                                while (!cursor.isAfterLast) {
                                    val taskId =
                                        cursor.getString(cursor.getColumnIndex("task_id"))
                                    val taskFrom =
                                        cursor.getString(cursor.getColumnIndex("task_from"))
                                    val hide =
                                        cursor.getString(cursor.getColumnIndex("hide"))
                                    // The delete matches task_from and group_id rather than
                                    // task_id, so all of this class's rows sharing that task_from
                                    // are removed. The task is then written back with an empty
                                    // group_id, state 2 and the single timestamp taken before the
                                    // loop. Rows missing task_id or task_from are not touched.
                                    if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(
                                            taskFrom
                                        )
                                    ) {
                                        // 作业
                                        db.execSQL(
                                            "DELETE FROM table_dictation_home_work_info WHERE uid=? and dtype=? AND task_from=? and group_id=?;",
                                            arrayOf<Any>(
                                                uid,
                                                "17204",
                                                taskFrom,
                                                groupId
                                            )
                                        )
                                        // 以 task_from = 1、不属于班级的作业重新写入
                                        db.execSQL(
                                            "replace into table_dictation_home_work_info" +
                                                    "(uid,dtype,task_id,group_id,task_from,hide,state" +
                                                    ",modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                            arrayOf<Any>(
                                                uid,
                                                "17204",
                                                taskId,
                                                "",
                                                "1",
                                                hide,
                                                2,
                                                ts
                                            )
                                        )
                                    }
                                    cursor.moveToNext()
                                }
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            // 3、修改班级任务 task_from 为 1
                            db.execSQL(
                                "update table_dictation_task_info set task_from=? where " +
                                        "uid=? and dtype=? and group_id=?;",
                                arrayOf<Any>("1", uid, "17204", groupId)
                            )
                        }
                    } else if (key.startsWith("parent_")) {
                        // Parsing runs before the checks below. "1700|1_1699_Ann_Lee_h" gives
                        // modifyTime 1700 and profile "1_1699_Ann_Lee_h", which splits into five
                        // parts.
                        val modifyTime = value.substring(0, value.indexOf("|")).toLong()
                        val profile = value.substring(value.indexOf("|") + 1)
                        val ss =
                            profile.split("_".toRegex())
                                .toTypedArray()
                        // value: modifyTime|isSubscribe_addTime_name_head
                        if (!key.startsWith("parent_")) {
                            continue
                        } else {
                            // At least four parts means at least three underscores, so both bounds
                            // of the name and avatar substrings below exist.
                            if (ss.size < 4) {
                                continue
                            }
                            // Removes every "parent_" in the key, so "parent_88" gives user id
                            // "88".
                            val userId = key.replace("parent_", "")
                            val isSubscribe = ss[0]
                            val addTime = ss[1]
                            // The name runs from just after the first "_" at or past index 2 up to
                            // the last "_", so it may contain underscores itself. In the example
                            // those are at 6 and 14, giving "Ann_Lee". A one-character isSubscribe
                            // keeps its own "_" at index 1 out of that search.
                            val nname =
                                profile
                                    .substring(
                                        profile.indexOf("_", 2) + 1,
                                        profile.lastIndexOf("_")
                                    )
                            // Everything after the last "_" is the avatar text, "h" in the
                            // example.
                            val smallAvatar = profile.substring(profile.lastIndexOf("_") + 1)
                            WelderexLogApi.error(tag, "parent_name: $nname")
                            WelderexLogApi.error(tag, "iconUrl: $smallAvatar")
                            // head stays as the raw text when it is empty, holds the decoded text
                            // otherwise, and is null when decoding throws
                            // UnsupportedEncodingException.
                            var head: String? = smallAvatar
                            if (!TextUtils.isEmpty(smallAvatar)) {
                                try {
                                    head = KeyEncoder.decode(smallAvatar)
                                } catch (e: UnsupportedEncodingException) {
                                    head = null
                                }
                            }
                            // Stored with state 0 and the modifyTime from the value, so the
                            // state-3 purge after the loop keeps this row.
                            db.execSQL(
                                "replace into table_parent_info " +
                                        "(uid,dtype,is_subscribe,user_id,head,name,add_time,modify_time" +
                                        ",state" +
                                        ") VALUES(?,?,?,?,?,?,?,?,?)",
                                arrayOf(
                                    uid,
                                    "17204",
                                    isSubscribe,
                                    userId,
                                    head,
                                    nname,
                                    addTime,
                                    modifyTime,
                                    0
                                )
                            )
                        }
                    }
                }
                // The deletes must run before the resets. Rows still at state 3 after the merge
                // are dropped first, and only then is every remaining nonzero state set back to 0.
                // In the other order, the state-3 rows would be kept. All of these statements are
                // limited to uid.
                db.execSQL(
                    "delete from table_member_info where state=? and dtype=? and member_id=?;",
                    arrayOf<Any>(3, "17204", uid)
                )
                db.execSQL(
                    "update table_member_info set state=? where dtype=? and state!=? and member_id=?;",
                    arrayOf<Any>(0, "17204", 0, uid)
                )
                // Parent rows get the same purge-then-reset, keyed by their uid column instead of
                // member_id.
                db.execSQL(
                    "delete from table_parent_info where state=? and uid=? and dtype=?;",
                    arrayOf(3, uid, "17204")
                )
                db.execSQL(
                    "update table_parent_info set state=? where uid=? and dtype=? and state!=?;",
                    arrayOf(0, uid, "17204", 0)
                )
            } catch (e: JSONException) {
                // Only JSON errors are caught and logged here. Other exceptions raised in the
                // loop, such as a failed substring or toLong, leave the method and skip the
                // cleanup statements.
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
