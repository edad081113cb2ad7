/*
 * Drives the account cancellation screen, which has an info section and a result section.
 * initViews finds both layouts and attaches listeners to the back and next buttons. The nested
 * confirm listener later swaps the info section for the result section and sets RESULT_OK.
 * onDestroy clears the shared cancellation listener on WelderexUserPolicyApi.
 */
package com.welderex.policy.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.welderex.framework.base.AppBaseActivity
import com.welderex.policy.api.WelderexUserPolicyApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.CancellationBackClickListener
import welderex.hub.CancellationNextClickListener

/**
 * 用户账户注销页面
 *
 */
class UserAccountCancellationActivity : AppBaseActivity() {

    companion object {
    }

    /**
     * Both layout fields stay null until initViews assigns them. The confirm listener reaches them
     * through safe calls, so before then it changes no visibility.
     */
    var cancellationInfoLayout : LinearLayout? = null
    var cancellationResultLayout : LinearLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancellation
    }
    override fun initData4() {
    }


    /**
     * 初始化视图组件
     */
    override fun initViews() {
        // 返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(CancellationBackClickListener(this, 5))

        cancellationInfoLayout = findViewById(R.id.ll_account_cancellation_info)
        cancellationResultLayout = findViewById(R.id.ll_account_cancellation_result)

        val btnNext = findViewById<Button>(R.id.btn_next)
        btnNext.setOnClickListener(CancellationNextClickListener(this, 3))

    }

    override fun onDestroy() {
        // The shared listener is cleared before super.onDestroy, so WelderexUserPolicyApi keeps no
        // callback once this screen is destroyed.
        WelderexUserPolicyApi.onWelderexAccountCancellationListener = null
        super.onDestroy()
    }


    /**
     * Holds the activity it was given and applies the cancelled state to that same instance when
     * confirmation arrives.
     */
    class AccountCancellationConfirmListener(private val activity: UserAccountCancellationActivity) : UserAccountCancellationConfirmDialog.ConfirmListener {
        override fun onConfirmed() {
            activity.cancellationInfoLayout?.visibility = View.GONE
            activity.cancellationResultLayout?.visibility = View.VISIBLE
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
