/*
 * Confirmation dialog for account cancellation. getWindowParams picks the window size by device
 * type. initViews finds the two buttons and the loading layout, gives each button a listener built
 * from this dialog, and makes the dialog cancelable. listener and loadingLayout are public mutable
 * fields, and ConfirmListener is the callback the cancellation activity's nested class implements.
 */
package com.welderex.policy.ui

import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.LinearLayout
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ClickDispatcher2
import welderex.hub.ConfirmLeftClickListener
import kotlin.Triple

/**
 * 账户注销确认对话框
 *
 */
class UserAccountCancellationConfirmDialog : AppBaseDialogFragment() {

    companion object {
    }
    var loadingLayout : LinearLayout? = null
    var listener : ConfirmListener? = null

    override fun initData() {

    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        // Wear devices get the full width, MATCH_PARENT height and 1.0f as the third value.
        // Elsewhere the width is the full screen width minus dip2px(24f), not the shorter side
        // used by the contact dialogs.
        return if(WelderexAppUiApi.isWearDevice()){
            Triple(resources.displayMetrics.widthPixels, LayoutParams.MATCH_PARENT, 1.0f)
        }else{
            Triple(resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(24f),LayoutParams.WRAP_CONTENT,0.7f)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_account_cancellation_confirm
    }

    /**
     * 初始化视图并设置事件监听
     */
    override fun initViews() {
        val btnLeft = getRootView().findViewById<Button>(R.id.btn_dialog_left)
        val btnRight = getRootView().findViewById<Button>(R.id.btn_dialog_right)
        loadingLayout = getRootView().findViewById(R.id.ll_loading)

        btnLeft.setOnClickListener(ConfirmLeftClickListener(this, 5))
        btnRight.setOnClickListener(ClickDispatcher2(this, 8))
        isCancelable = true

    }
    interface ConfirmListener {
        fun onConfirmed()
    }
}
