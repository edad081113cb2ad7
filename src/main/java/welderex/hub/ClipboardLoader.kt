/*
 * Reads the current user's clipboard history rows from the local database, then groups them by
 * calendar day into header items with sub-items. The rows become the view model's clipList, which
 * is sorted with ModifyTimeComparator. The resulting list of MultiItemEntity is then posted to
 * clipLiveData. The database read runs while holding the lock on ClipboardSyncHelper; the grouping
 * runs after the lock is released.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ClipBoardHeaderInfo
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class ClipboardLoader(val viewModel: ClipboardViewModel) : suspend (CoroutineScope) -> Unit {
    /**读取本地数据库中当前用户的剪贴板历史记录，按日期分组后发布
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val currentUserID = WelderexAppAccountApi.currentLoginUserUid
        var clipItemList: MutableList<ClipBoardHistoryInfo> = ArrayList()
        // The lock covers only the cursor read, not the grouping and posting below.
        synchronized(ClipboardSyncHelper) {
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)

                // If no database is returned, cursor stays null and an empty list is posted. Rows
                // with state "3" are left out.
                if (db != null) cursor = db.rawQuery("select * from table_clipboard_info where uid=? and state!=? order by modify_time desc",
                    arrayOf(currentUserID, "3"))

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val clipBordItemInfo = ClipBoardHistoryInfo()
                        clipBordItemInfo.md5Key = cursor.getString(cursor.getColumnIndex("md5_key"))
                        clipBordItemInfo.title = cursor.getString(cursor.getColumnIndex("content"))
                        clipBordItemInfo.modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        clipItemList.add(clipBordItemInfo)
                        cursor.moveToNext()
                    }
                }
            }catch (e:Exception){
                WelderexLogApi.exception(ClipboardSyncHelper.TAG, e)
            } finally {
                // Runs on success and on failure, so the cursor is closed in both cases.
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        // Stores a copy, so later changes to clipList do not touch clipItemList.
        viewModel.clipList = clipItemList.toMutableList()

        viewModel.clipList?.sortWith(WebBrowserHistoryViewModel.ModifyTimeComparator())

        val listLiveData = viewModel.clipLiveData
        val list = viewModel.clipList?:return
        val newData: MutableList<MultiItemEntity> = ArrayList()
        if (list.isNotEmpty()) {
            // LinkedHashMap keeps the days in the order they are first met in the sorted list.
            val dataDateMap:MutableMap<Long,MutableList<ClipBoardHistoryInfo>> = java.util.LinkedHashMap()
            list.forEach {
                // modify_time is in seconds; multiplying by 1000 gives the milliseconds that
                // Calendar expects.
                val timeInMills = it.modify_time * 1000
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeInMills
                // Truncates to local midnight, so records at 09:00 and 21:00 on the same day get
                // the same key and share one header.
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                val key = calendar.timeInMillis
                dataDateMap.getOrPut(key) { ArrayList() }.add(it)

            }
            dataDateMap.forEach{
                val header = ClipBoardHeaderInfo(it.key)
                header.subItems=it.value
                newData.add(header)
            }
        }

        // postValue can be called from a background thread; an empty list is posted when there are
        // no records.
        listLiveData.postValue(newData)
    }
}
