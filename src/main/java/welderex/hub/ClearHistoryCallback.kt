package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryFragment
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClipboardSyncHelper.ClipboardSyncDao

/**
 * 浏览历史“全部清除”确认后：把列表里每条记录标为删除（state=3，与单条删除相同），再清空列表。
 */
class ClearHistoryCallback(private val fragment: WebBrowserHistoryFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val adapter = fragment.adapter ?: return
        val keys = adapter.data.mapNotNull { (it as? ClipBoardHistoryInfo)?.md5Key }
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val cleared = synchronized(ClipboardSyncDao) {
            try {
                BaseApplication.openDatabase(true)
                val database = BaseApplication.getDatabase(true)
                keys.forEach { md5Key ->
                    database?.execSQL(
                        "update table_clipboard_info set state=? where uid=? and md5_key=?",
                        arrayOf<Any?>(3, uid, md5Key)
                    )
                }
                true
            } catch (e: Exception) {
                WelderexLogApi.exception(ClipboardSyncDao.tag, e)
                false
            }
        }
        // 写库失败时列表保持不变
        if (cleared) {
            adapter.setNewData(ArrayList())
            fragment.activity?.setResult(Activity.RESULT_OK)
        }
    }
}
