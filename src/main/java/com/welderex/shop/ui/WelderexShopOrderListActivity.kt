/*
 * Shows the order list screen in Compose and gives it four callbacks: contact customer service,
 * check the network, close, and close with a go-shop result. initData sets nonAiMode to the
 * inverse of extra_option_ai, so a missing extra leaves nonAiMode true.
 */
package com.welderex.shop.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.shop.api.WelderexShopOrderModule
import com.welderex.shop.base.WelderexShopBaseActivity
import welderex.hub.OrderListScreen
import welderex.hub.OrderViewModel

class WelderexShopOrderListActivity : WelderexShopBaseActivity<OrderViewModel>() {

    override fun initViews() {}

    override fun initData() {
        viewModel.nonAiMode = !intent.getBooleanExtra("extra_option_ai", false)
    }

    @Composable
    override fun Content() {
        OrderListScreen(
            viewModel,
            {
                WelderexShopOrderModule.showMallContactCustomerPage(this@WelderexShopOrderListActivity)
            },
            {
                WelderexAppRequestApi.isNetworkAvailable(this@WelderexShopOrderListActivity);
            },
            { finish() },
            {
                // Only this path sets a result, extra_go_shop = "1" with RESULT_OK; the plain
                // close callback sets none, so the caller gets RESULT_CANCELED unless a result was
                // set elsewhere.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("extra_go_shop", "1")
                })
                finish()
            },
        )
    }
}
