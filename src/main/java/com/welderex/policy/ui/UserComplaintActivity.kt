/*
 * Shows complaint contact details. The back button gets a listener built from this activity. The
 * phone and email views share onLongClick, which copies the matching string resource to the
 * clipboard and then shows the same success toast.
 */
package com.welderex.policy.ui

import android.view.View
import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ClickActionListener2
import welderex.hub.FeedbackComplaintBinding
import welderex.hub.StringReplacer

/**
 * 投诉页面
 * 显示投诉举报信息，支持长按复制电话号码和邮箱
 *
 */
class UserComplaintActivity : AppBaseViewBindingActivity<FeedbackComplaintBinding>() , View.OnLongClickListener {

    companion object {
    }


    /**
     * 初始化数据 - 该页面无需初始化数据
     */
    override fun initData4() {

    }


    /**
     * 初始化视图
     * 设置返回按钮点击事件和长按监听器
     */
    override fun initViews() {
        binding.backButton.setOnClickListener(ClickActionListener2(this, 8))

        // 联系电话和邮箱支持长按复制功能
        binding.phoneNumber.setOnLongClickListener(this)
        binding.emailAddress.setOnLongClickListener(this)
    }


    /**
     * 长按事件监听处理
     * 处理联系电话和邮箱的长按复制功能
     *
     * @param v 被长按的视图
     * @return 是否消费该长按事件
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.tv_complaint_report_phone_number -> {
                // The phone text goes through StringReplacer.replace with the en dash character
                // and an empty string before copying; the email text is copied exactly as stored.
                val phoneNumber = StringReplacer.replace(getString(R.string.feedback_complaint_report_phone_number), "\u2013", "")
                WelderexAppClipboardApi.copy(phoneNumber)
                WelderexAppUiApi.showToast( R.string.feedback_copy_success)
            }
            R.id.tv_complaint_report_email_address -> {
                val email = getString(R.string.feedback_complaint_report_email_address)
                WelderexAppClipboardApi.copy(email)
                WelderexAppUiApi.showToast( R.string.feedback_copy_success)
            }
        }
        // True is returned for every view, including ids that match no branch, so each long press
        // is reported as consumed.
        return true
    }
}
