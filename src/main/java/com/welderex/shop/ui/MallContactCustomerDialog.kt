/*
 * Dialog showing the customer-service QR code loaded from a network address, with a close button
 * and a window width taken from the screen's shorter side.
 */
package com.welderex.shop.ui

import android.view.WindowManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.lib.mall.databinding.MallDialogLayoutContactCustomerBinding
import welderex.hub.ClickDispatcher6
import welderex.hub.ConfigFlag
import kotlin.Triple

class MallContactCustomerDialog : AppBaseViewBindingDialogFragment<MallDialogLayoutContactCustomerBinding>() {

    override fun initViews() {
        binding.closeButton.setOnClickListener(ClickDispatcher6(this, 7))
    }

    override fun initData() {
        // The QR image URL comes from the environment API, and ic_mallkefu is passed along as the
        // drawable for the same view.
        WelderexAppUiApi.loadNetImage(
            binding.weixinCode,
            WelderexAppEnvApi.getWelderexMallCustomerQrcode(),
            R.drawable.ic_mallkefu
        )
        val logoResId by ConfigFlag("0024", 0)
    }

    override fun getWindowParams(): Triple<Int, Int, Float> {
        val screenHeight = resources.displayMetrics.heightPixels
        val screenWidth = resources.displayMetrics.widthPixels
        // Uses the shorter side so the width is the same in portrait and landscape; a 1080x2340
        // screen gives 1080 either way.
        val baseWidth = if (screenHeight > screenWidth) screenWidth else screenHeight
        // Width is that side minus 24 dp in pixels, for example 1080 - 72 = 1008 at density 3, and
        // height wraps the content.
        return Triple(baseWidth - WelderexAppUiApi.dip2px(24F), WindowManager.LayoutParams.WRAP_CONTENT, 0.7F)
    }
}
