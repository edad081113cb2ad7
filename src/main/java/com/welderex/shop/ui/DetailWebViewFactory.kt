/*
 * Builds the shop detail screen's web view as a factory from Context to View. It creates a
 * FrameLayout host, builds a WelderexWebView wired to a new ShopJsBridge, and stores both on the
 * fragment. It then copies the goods and node ids from the arguments into the view model and loads
 * one of three URLs chosen from those arguments. Page titles reach onTitleReceived through
 * TitleChromeClient.
 */
package com.welderex.shop.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.web.view.WelderexWebView

import welderex.hub.ConsumingLongClickListener
import welderex.hub.MallWebRequestHandler
import welderex.hub.ShopJsBridge
import welderex.hub.ShoppingUrls

internal class DetailWebViewFactory(
    private val fragment: WelderexShopDetailFragment,
    private val onTitleReceived: (String) -> Unit,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val container = FrameLayout(context)
        container.id = View.generateViewId()
        // The bridge must be assigned before the web view is built, because the constructor reads
        // fragment.webBridge.
        fragment.webBridge = ShopJsBridge(fragment.requireActivity() as? AppDispatcherActivity)
        fragment.webView =
            WelderexWebView(AppBaseApplication.getInstance(), fragment.webBridge, fragment).apply {
                setOnLongClickListener(ConsumingLongClickListener())
                webChromeClient = TitleChromeClient(onTitleReceived)
                // The bridge was assigned just above, so these non-null assertions hold here.
                addJavascriptInterface(fragment.webBridge!!, fragment.webBridge!!.jsName)
                fragment.webBridge?.webView = this
            }
        container.removeAllViews()
        container.addView(fragment.webView)
        // This runs after addView, so the web view already carries the container's layout params,
        // and setting them back makes it fill the host.
        val layoutParams = fragment.webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        fragment.webView!!.layoutParams = layoutParams
        fragment.arguments?.let { args ->
            fragment.viewModel.goodsId =
                args.getString("key_mall_goods_id")
            fragment.viewModel.nodeId =
                args.getString("bundle_option_nid")
        }
        // The bridge's current URL is set to the list URL whatever page is loaded below.
        fragment.webBridge?.currentUrl = ShoppingUrls.listFullUrl
        // If the AI flag is true, the AI detail page loads even when a node id is present. With
        // the flag false and a node id such as "n1", the list B page loads. With neither, the
        // plain detail page loads.
        val isAiLab = fragment.arguments?.getBoolean("bundle_option_ai", false) ?: false
        val nodeId: String? = fragment.arguments?.getString("bundle_option_nid")
        fragment.webView?.loadUrl(
            if (isAiLab) {
                ShoppingUrls.aiDetailFullUrl
            } else if (!nodeId.isNullOrEmpty()) {
                ShoppingUrls.listBFullUrl
            } else {
                ShoppingUrls.detailFullUrl
            },
            "file:///android_asset/html/welderex_mall_error.html",
        )
        return container
    }
}
