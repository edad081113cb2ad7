/*
 * Shows a dialog whose window width comes from the screen's shorter side and whose close image
 * gets a click listener built from this dialog and the value 4; initData loads nothing.
 */
package com.welderex.policy.ui

import android.view.ViewGroup.LayoutParams
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import welderex.hub.ContactCustomerServiceDialogBinding
import welderex.hub.DialogDismissListener2
import kotlin.Triple

/**
 * 联系客服对话框
 */
class ContactCustomerServiceDialog : AppBaseViewBindingDialogFragment<ContactCustomerServiceDialogBinding>() {

    companion object {
    }


    override fun initData() {
    }

    override fun getWindowParams(): Triple<Int, Int, Float> {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // Using the smaller side keeps the width the same in portrait and landscape. With a
        // 1080x2340 screen and dip2px(24f) returning 72, the width is 1008, and the height wraps
        // its content.
        val min = if (height > width) width else height
        return Triple(min - WelderexAppUiApi.dip2px(24f), LayoutParams.WRAP_CONTENT, 0.7f)
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        // 关闭
        binding!!.ivClose.setOnClickListener(DialogDismissListener2(this, 4))

    }


}
