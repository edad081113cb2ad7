/*
 * Asks the server through WelderexAppRequestApi to sync feedback on the IO dispatcher while a
 * loading dialog shows. When the returned state is 1, it reloads the activity's adapter from
 * WelderexAppFeedbackApi.findAllMessage and scrolls the list to the bottom. Any other state shows
 * a toast.
 */
package com.welderex.policy.ui

import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * @Desc: 获取/更新与用户的聊天消息
 *
 * 处理与服务器同步消息加载的逻辑
 */
class UserMessagesUpdater(private val activity: UserFeedBackActivity) {
    /**
     * 获取与用户的聊天消息
     */
    suspend fun update() = coroutineScope {
        val loadingTitle = activity.getString(R.string.feedback_update_user_messages)
        activity.showLoadingDialog(loadingTitle, true)

        val result = async(Dispatchers.IO) {
            WelderexAppRequestApi.feedback(null, null)
        }.await()

        activity.dismissLoadingDialog()


        if (result.state == 1) {
            activity.adapter?.setNewData(WelderexAppFeedbackApi.findAllMessage()?.toMutableList())

            try {
                // With three items, position is 2. A missing adapter gives 0, and so does a single
                // item, so neither case scrolls.
                val position = (activity.adapter?.itemCount ?: 1) - 1
                if (position > 0) {
                    // Posting runs the scroll later on the list's thread, after the new data has
                    // been set.
                    activity.binding.messageList.post {
                        /*
                         * 跳转位置，后续可根据实际需求做调整
                         * 当前做法只是简单直接跳转到消息列表最底部
                         *
                         */
                        with(activity.binding.messageList.layoutManager as LinearLayoutManager) {
                            scrollToPositionWithOffset(
                                position,
                                1
                            )
                        }
                    }
                }
            } catch (err: Throwable) {
                WelderexLogApi.exception(activity.getLogTag(), err)
            }
        } else {
            // The server's msg is shown when it is non-empty. A null or empty msg falls back to
            // the generic failure string.
            WelderexAppUiApi.showToast(
                result.msg?.takeIf { it.isNotEmpty() }
                    ?: activity.getString(R.string.feedback_get_msg_failed)
            )
        }
    }
}
