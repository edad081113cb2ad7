/*
 * Shows one product page by hosting a WelderexShopDetailFragment inside a FrameLayout that Compose
 * places through AndroidView. The goods id, AI option and nid arrive as intent extras and are
 * copied into the fragment's arguments under the fragment's own key names.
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

class WelderexShopDetailActivity : WelderexShopBaseActivity<MallWebRequestHandler>() {
    override fun initViews() {
    }

    override fun initData() {
    }

    @Composable
    override fun Content() {
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // A freshly generated id gives addFragmentToContainer a distinct container to
                    // target.
                    id = View.generateViewId()
                    // With no extras, or with a null or empty goods id, no fragment is added and
                    // the container stays empty.
                    intent?.extras?.getString("key_mall_goods_id").takeIf { !it.isNullOrEmpty() }?.let { goodsId ->
                        val aiOption = intent.getBooleanExtra("extra_option_ai", false)
                        val mallNid = intent.getStringExtra("key_mall_nid")
                        addFragmentToContainer(
                            id, WelderexShopDetailFragment().apply {
                                arguments = Bundle().apply {
                                    putString("key_mall_goods_id", goodsId)
                                    // Key names change here: extra_option_ai becomes
                                    // bundle_option_ai and key_mall_nid becomes bundle_option_nid.
                                    // A missing nid is stored as null, and a missing AI flag is
                                    // stored as false.
                                    putBoolean("bundle_option_ai", aiOption)
                                    putString("bundle_option_nid", mallNid)
                                }
                            }
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
