/*
 * Shows the shop home page by placing a WelderexShopHomeFragment in a FrameLayout that Compose
 * hosts through AndroidView. initViews and initData have nothing to set up.
 */
package com.welderex.shop.ui

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.welderex.shop.base.WelderexShopBaseActivity
import welderex.hub.MallWebRequestHandler

class WelderexShopHomeActivity : WelderexShopBaseActivity<MallWebRequestHandler>() {
    override fun initViews() {
    }

    override fun initData() {
    }

    @Composable
    override fun Content() {
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // The generated id gives addFragmentToContainer a distinct container. The
                    // fragment is added inside the factory, so it is added when AndroidView
                    // creates the view.
                    id = View.generateViewId()
                    addFragmentToContainer(id, WelderexShopHomeFragment())
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
