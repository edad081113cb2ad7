/*
 * Shows a contact dialog sized like the customer-service dialog: the shorter screen side minus
 * dip2px(24f), with wrapped height. initViews sets the customer-service tip text and wires the
 * save, customer-service and close views to listener objects built from this dialog. The save
 * button appears only when the environment does not report an educational device.
 */
package com.welderex.policy.ui

import android.view.ViewGroup.LayoutParams
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.DialogActionListener
import welderex.hub.DialogContactUsBinding
import kotlin.Triple
import welderex.hub.ViewClickHandler
import welderex.hub.ViewClickRouter
import welderex.hub.setVisible

/**
 * 联系我们对话框类
 * 显示联系我们和保存微信号功能
 */
class ContactUsDialog : AppBaseViewBindingDialogFragment<DialogContactUsBinding>() {


    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    override fun getWindowParams(): Triple<Int, Int, Float> {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val min = if (height > width) width else height
        // Taking the minimum of width and height gives the same window width in either
        // orientation; 1080x2340 with dip2px(24f) at 72 gives 1008.
        return Triple(min - WelderexAppUiApi.dip2px(24f), LayoutParams.WRAP_CONTENT, 0.7f)
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        binding!!.tvSaveWeixinCode.setOnClickListener(DialogActionListener(this, 5))
        // The tip resource is passed through text2Html before it is set, so the view gets the
        // converted value rather than the raw string.
        binding!!.tvContactCustomerService.text = WelderexAppStringApi.text2Html(getString(R.string.feedback_contact_customer_service_tip))
        binding!!.tvContactCustomerService.setOnClickListener(ViewClickRouter(this, 7))
        binding!!.ivClose.setOnClickListener(ViewClickHandler(this, 5))

        // 根据环境设置保存微信二维码按钮的可见性
        // 教育设备上隐藏，其他设备显示
        binding!!.tvSaveWeixinCode.setVisible(!WelderexAppEnvApi.isEducationalDevices())
    }

    
}
