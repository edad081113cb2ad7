/*
 * Builds the order page as a new FrameLayout holding a WelderexWebView and returns that container.
 * A ShopJsBridge and the WebView are stored on the fragment, linked both ways and given a
 * title-forwarding chrome client. A goods id from the arguments is copied into the view model.
 * Either the AI order URL or the default order URL is then loaded with a local error page.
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
import welderex.hub.LayoutParamsHelper
import welderex.hub.ShopJsBridge
import welderex.hub.ShoppingUrls

/**
 * 创建并配置订单 WebView 的工厂。
 */
class OrderWebViewFactory(
    private val orderFragment: WelderexShopOrderFragment,
    private val titleCallback: (String) -> Unit
) : Function1<Context, View> {

    override fun invoke(context: Context): View {
        // A fresh container is created on every call, so removeAllViews below always meets an
        // empty layout.
        val flContainer = FrameLayout(context)
        val containerId = View.generateViewId()
        flContainer.id = containerId

        orderFragment.jsBridge = ShopJsBridge(orderFragment.requireActivity() as? AppDispatcherActivity)
        // WebView 初始化
        val webView = WelderexWebView(AppBaseApplication.getInstance(),
            orderFragment.jsBridge,
            orderFragment
        )
        // Set on the fragment first, because the next steps read it back with !!.
        orderFragment.webView = webView

        // 阻止长按事件出现"复制"与"共享"选项
        webView.setOnLongClickListener(ConsumingLongClickListener())

        // WebChromeClient 赋值
        orderFragment.webView!!.webChromeClient = OrderTitleChromeClient(titleCallback)

        // JS 接口
        orderFragment.webView!!.addJavascriptInterface(
            orderFragment.jsBridge!!,
            orderFragment.jsBridge!!.jsName
        )

        orderFragment.jsBridge?.webView = orderFragment.webView

        // 清理旧 view 再添加新 webView
        flContainer.removeAllViews()
        flContainer.addView(orderFragment.webView)

        // addView above gave the WebView FrameLayout.LayoutParams, so the cast holds.
        val layoutParams = LayoutParamsHelper.getLayoutParams(
            orderFragment.webView,
            "null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams"
        ) as FrameLayout.LayoutParams
        layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        orderFragment.webView!!.layoutParams = layoutParams

        // 其他页面传递过来的商品ID，暂存储一下
        orderFragment.arguments?.apply {
            // Null when arguments exist without this key; with no arguments at all, goodsId is
            // left untouched.
            val mallGoodsId = getString("key_mall_goods_id")
            orderFragment.viewModel.goodsId = mallGoodsId
        }

        // 链接加载（启动参数处理）
        val currentUrl = if (orderFragment.arguments?.getBoolean("extra_option_ai", false) == true) {

                // Chosen only when extra_option_ai is present and true; a missing key or missing
                // arguments fall through to the default URL.
                ShoppingUrls.aiOrderFullUrl
        } else {
            //若没有特定参数，则加载默认 URL
            ShoppingUrls.orderFullUrl
        }

        orderFragment.jsBridge?.currentUrl = ShoppingUrls.listFullUrl
        orderFragment.webView?.loadUrl(
          currentUrl,
            "file:///android_asset/html/welderex_mall_error.html"
        )
        return flContainer

    }
}
