/*
 * Acts on a dialog callback. It looks up the chat type of the page the activity's ViewPager shows
 * and, under the ChatDbSync lock, sets state to 3 on that user's rows of that type in
 * table_robot_chat_info. It then calls loadRobotChatData2 on the visible page's fragment and
 * dismisses the dialog.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.content.DialogInterface
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ChatDbSync

class ClearAllConfirmListener(private val chatActivity: RobotChatActivity) :
    Function1<DialogInterface?, Unit> {
    override fun invoke(dlg: DialogInterface?) {
        // The pager position maps to a chat type through pageTypes, so with pageTypes of 8 and 7,
        // page 1 gives type 7.
        val chatType =
            chatActivity.pageTypes[(chatActivity.findCachedView(R.id.view_pager) as ViewPager).currentItem]
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Marks the user's chats of the current type as cleared
        synchronized(ChatDbSync) {
            try {
                val database = BaseApplication.getInstance().getDatabase(true)
                // A null database skips the update without notice, and any exception is only
                // logged, so the reload and dismiss below run either way.
                database?.execSQL(
                    "update table_robot_chat_info set state=? where uid=? and chatType=?",
                    arrayOf<Any>("3", currentLoginUserUid, chatType)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(ChatDbSync.tag, e)
            }
        }

        chatActivity.pagerAdapter?.run {
            fragments[(chatActivity.findCachedView(R.id.view_pager) as ViewPager).currentItem]
        }?.loadRobotChatData2()

        dlg?.dismiss()
    }
}
