/*
 * Builds one entry for a source of dictation work from a class group or from a parent, plus an
 * empty "add" entry. The group constructor reads the class master's name and head from the local
 * table_user_desc table. It takes MemberSyncManager.lock for that read. The two info constructors
 * format the info's timestamp as yyyy/MM/dd in modifyTime. Only the no-argument constructor sets
 * sourceType. The other two leave it at 0 for callers to assign.
 */
package cn.telleto.android.digitize.pojo

import android.database.Cursor
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.MemberSyncManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DictationWorkSourceEntity {
    companion object {
        const val WORK_SOURCE_TEACHER = 9009
        const val WORK_SOURCE_PARENT = 9010
        const val WORK_SOURCE_ADD = 9011

    }

    var sourceType: Int = 0
    var groupInfo: GroupInfo? = null
    var parentInfo: ParentInfo? = null

    /**
     * Holds the group_id for a group source and the user_id for a parent source.
     */
    private var masterId: String? = null
    var groupName: String? = null
    var masterName: String? = null
    var masterHead: String? = null
    var modifyTime: String? = null

    constructor(info: GroupInfo) {
        groupInfo = info
        masterId = info.group_id
        // Joins grade and classes and skips null or empty parts. For example, grade "3" and
        // classes null give "3".
        groupName = "${if (info.grade.isNullOrEmpty()) "" else info.grade}${if (info.classes.isNullOrEmpty()) "" else info.classes}"
        var userInfo: UInfo? = null
        if (!info.master_id.isNullOrEmpty()) {
            val masterUserId = info.master_id!!
            // 从本地用户表读取班主任的名字和头像
            synchronized(MemberSyncManager.lock) {
                if (!TextUtils.isEmpty(masterUserId)) {
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getInstance()
                        val database = BaseApplication.getDatabase(false)
                        cursor = database?.rawQuery(
                                "select * from table_user_desc where user_id=?;",
                                arrayOf(masterUserId)
                        )
                        // Only the first matching row is read. With no row, userInfo stays null.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            val queriedInfo = UInfo()
                            queriedInfo.user_id = masterUserId
                            queriedInfo.head = cursor.getString(cursor.getColumnIndex("head"))
                            queriedInfo.name = cursor.getString(cursor.getColumnIndex("name"))
                            userInfo = queriedInfo
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(MemberSyncManager.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            }
        }
        val masterInfo = userInfo
        // When no master row was found, name and head fall back to empty strings rather than null.
        masterName = if (masterInfo == null) "" else masterInfo.name
        masterHead = if (masterInfo == null) "" else masterInfo.head

        // The stored time is multiplied by 1000 because Date takes milliseconds.
        val modifyTimestamp = info.modify_time * 1000
        modifyTime =
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(modifyTimestamp))
    }

    /**
     * For a parent source, groupName and masterHead come from the parent and masterName stays
     * null. The date comes from add_time.
     */
    constructor(info: ParentInfo) {
        this.parentInfo = info

        masterId = info.user_id
        groupName = info.name
        masterHead = info.head

        val addTimestamp = info.add_time * 1000
        modifyTime =
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(addTimestamp))
    }

    constructor() {
        sourceType = WORK_SOURCE_ADD
    }
}
