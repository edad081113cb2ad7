package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/** 每日学习推荐词记录（table_daily_words_study_info） */
object DailyStudyRecords {

    val TAG: String by lazy { DailyStudyRecords::class.java.simpleName }

    /** 今天（本地零点起）已为 type 记录的推荐 uwid，没有返回 null */
    fun getTodayUwid(type: Int): String? {
        val zeroTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        var cursor: Cursor? = null
        try {
            val database = BaseApplication.application.getDatabase(false)
            cursor = database?.rawQuery(
                "select uwid from table_daily_words_study_info where zero_time=? and type=?;",
                arrayOf(zeroTime.toString(), type.toString())
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor) && cursor!!.moveToFirst()) {
                return cursor.getString(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return null
    }
}
