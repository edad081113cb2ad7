/*
 * Hosts an order screen as a Compose AndroidView wrapping a FrameLayout. When the launching intent
 * carries a non-empty goods id, an order fragment is created with that id and the AI option flag
 * in its arguments, then attached to the container.
 */
package com.welderex.shop.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.welderex.shop.base.WelderexShopBaseActivity
import welderex.hub.MallWebRequestHandler

class WelderexShopOrderActivity : WelderexShopBaseActivity<MallWebRequestHandler>() {

    override fun initViews() {
    }

    override fun initData() {
    }

    @Composable
    override fun Content() {
        AndroidView(
            factory = {
                val container = FrameLayout(it)
                container.id = View.generateViewId()
                val key = intent?.extras?.getString("key_mall_goods_id")
                if (!key.isNullOrEmpty()) {
                    // A missing flag defaults to false.
                    val withOpt = intent.getBooleanExtra("extra_option_ai", false)
                    val f = WelderexShopOrderFragment().apply {
                        arguments = Bundle().apply {
                            putString("key_mall_goods_id", key)
                            putBoolean("extra_option_ai", withOpt)
                        }
                    }
                    addFragmentToContainer(container.id, f)
                }
                container
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
