/*
 * Loads all feedback messages from WelderexAppFeedbackApi on the IO dispatcher behind a loading
 * dialog, replaces the activity's adapter data, and scrolls to the last message when any exist.
 */
package com.welderex.policy.ui

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFeedbackApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理页面反馈消息的加载相关逻辑
 */
class FeedbackMessagesLoader(private val activity: UserFeedBackActivity) {

    /**
     * 获取与用户的聊天消息
     */
    suspend fun load() {
        val loadingTitle = activity.getString(R.string.feedback_title_loading)
        activity.showLoadingDialog(loadingTitle, true)

        val result = withContext(Dispatchers.IO) {
            WelderexAppFeedbackApi.findAllMessage()
        }

        activity.adapter?.setNewData(result?.toMutableList())

        // A null or empty result still clears the list but skips scrolling, since size - 1 would
        // be -1.
        if (!result.isNullOrEmpty()) {
            activity.binding.messageList.smoothScrollToPosition(result.size - 1)
        }

        activity.dismissLoadingDialog()
    }
}
