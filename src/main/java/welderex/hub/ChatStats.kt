/*
 * Counts how many different search keys the current user's robot chat records of one chat type
 * hold for today. It queries table_robot_chat_info, skipping rows with state 3 and rows whose
 * searchKey equals the passed key. The result is 0 for a null key, for a missing database, for an
 * empty cursor or for an exception.
 */
package welderex.hub

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import java.util.Calendar

internal class ChatStats{
    companion object {
        private val TAG by lazy { ChatStats::class.java.simpleName }
    }
    class UniqueChatCounter{
        companion object{
            fun countUniqueChats(chatType:Int,searchKey:String?):Int{
                // A null searchKey returns 0 before the database is opened.
                searchKey?:return 0
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var count = 0
                var cursor: Cursor? = null
                try {
                    // If getDatabase3 returns null, the method returns 0 and runs no query.
                    val db = BaseApplication.instance.getDatabase3(false) ?: return 0
                    val nowTimeMillis = System.currentTimeMillis()
                    // Start of the current day, in seconds
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = nowTimeMillis
                    cal[Calendar.HOUR_OF_DAY] = 0
                    cal[Calendar.SECOND] = 0
                    cal[Calendar.MINUTE] = 0
                    cal[Calendar.MILLISECOND] = 0
                    // The value is converted to epoch seconds to match modify_time. endTime adds
                    // 86400 seconds. Because SQL BETWEEN is inclusive, a row stamped exactly at
                    // the next midnight is also counted.
                    val timeInMillis = cal.timeInMillis / 1000
                    val startTime = timeInMillis
                    val endTime = timeInMillis + 24 * 60 * 60
                    cursor = db.rawQuery(
                        "select count(distinct(searchKey)) from table_robot_chat_info where uid=? and chatType=? and state!=? and searchKey!=? and modify_time between ? and ?;",
                        arrayOf(uid, chatType.toString(), "3", searchKey, startTime.toString(), endTime.toString())
                    )
                    // Count stays 0 unless the cursor holds a row, and then its single column is
                    // the distinct count.
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        count = cursor.getInt(0)
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                } catch (e: Exception) {
                    // On any exception the error is logged and the method returns the count it
                    // had, which is 0 unless it was already read.
                    WelderexLogApi.exception(ChatDbSync.tag,e)
                }
                finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return count
            }
        }
    }
}
