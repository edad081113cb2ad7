/*
 * Serves as the help-and-feedback hub. initViews sends clicks on five views to this activity's
 * onClick, which maps each view id to one action: closing the page, showing common questions or
 * the contact dialog, or opening the feedback or complaint screens. On every resume the
 * new-feedback indicator is refreshed from a count read off the main thread.
 */
package com.welderex.policy.ui

import android.content.Intent
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.policy.api.WelderexUserPolicyApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.HelpAndFeedbackBinding
import welderex.hub.TaskLogger
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 帮助与反馈页面
 * 
 * 功能说明：
 * 1. 显示帮助与反馈主页面，包含常见问题、联系我们、需求反馈、投诉举报等入口
 * 2. 检查并显示新反馈的红点提示
 * 3. 统计用户点击常见问题和需求反馈的行为
 * 
 */
class HelpAndFeedbackActivity : AppBaseViewBindingActivity<HelpAndFeedbackBinding>(), View.OnClickListener {

    /**
     * 初始化数据
     * 该页面不需要初始化数据
     */
    override fun initData4() {

    }

    /**
     *  初始化视图组件
     * 设置各个功能模块的点击监听事件
     */
    override fun initViews() {
        binding.ivBack.setOnClickListener(this)
        binding.tvCommonQuestion.setOnClickListener(this)
        binding.tvContactUs.setOnClickListener(this)
        binding.tvNeedFeedback.setOnClickListener(this)
        binding.tvComplaint.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and nothing happens; ids not listed
        // are ignored the same way.
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_common_question ->{
                // Only the common-question and feedback entries record a TaskLogger label before
                // navigating; back, contact and complaint do not.
                TaskLogger.addLabel("app_409")
                WelderexUserPolicyApi.showUserCommonQuestion(this, WelderexAppEnvApi.getAtypeId().toString())
            }
            R.id.tv_contact_us -> WelderexUserPolicyApi.showContactUsDialog(this)
            R.id.tv_need_feedback -> {
                TaskLogger.addLabel("app_408")
                startActivity(Intent(this, UserFeedBackActivity::class.java))
            }
            R.id.tv_complaint -> startActivity(Intent(this, UserComplaintActivity::class.java))
        }
    }

    /**
     * 页面恢复时调用
     * 检查并更新新反馈的红点显示状态
     */
    override fun onResume() {
        super.onResume()
        launch {
            // The count is read on Dispatchers.IO and reduced to a boolean. Any count above zero
            // shows the indicator, while zero or a negative value hides it.
            val isShow = withContext(Dispatchers.IO) {
                WelderexUserPolicyApi.getNewFeedbackCount() > 0
            }
            binding.ivNewFeedback.setVisible(isShow)
        }
    }

}
