/*
 * Builds the home shopping WebView inside the fragment's existing content view and returns that
 * view. A ShopJsBridge and a ShopNestedWebView are created and stored on the fragment. They are
 * then linked both ways: the bridge is registered as the page's JavaScript interface and gets the
 * WebView back. The WebView fills the frame container and loads the list URL, and a refresh
 * coroutine starts when a banner container exists.
 */
package com.welderex.shop.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.shop.widgets.ShopNestedWebView
import welderex.hub.ConsumingLongClickListener
import welderex.hub.ShopJsBridge
import welderex.hub.ShoppingUrls
import kotlinx.coroutines.launch

/**
 * 创建并配置首页 WebView 的工厂
 */
internal class HomeLayoutFactory(private val homeFragment: WelderexShopHomeFragment) : Function1<Context, View> {

    override fun invoke(context: Context): View {

        val flContainer = homeFragment.getContentView().findViewById<FrameLayout>(R.id.frameLayout)

        if (flContainer != null) {
            // The container gets a freshly generated id, so a later call on the same content view
            // no longer finds it by R.id.frameLayout. That call skips the whole setup and returns
            // the view unchanged.
            flContainer.id = View.generateViewId()

            // ShopJsBridge 初始化时传递 activity，不是 AppDispatcherActivity 时为 null
            val activity = homeFragment.requireActivity()
            homeFragment.webResumeHook = ShopJsBridge(activity as? AppDispatcherActivity)

            val webView = ShopNestedWebView(
                AppBaseApplication.getInstance(),
                homeFragment.webResumeHook,
                homeFragment
            )
            // Stored on the fragment before the following steps, because they read the WebView and
            // bridge back through the fragment with !!.
            homeFragment.webView = webView

            webView.setOnLongClickListener(ConsumingLongClickListener())

            // WebChromeClient 赋值
            homeFragment.webView!!.webChromeClient = HomeChromeClient(homeFragment)

            // JS 接口
            homeFragment.webView!!.addJavascriptInterface(
                homeFragment.webResumeHook!!,
                homeFragment.webResumeHook!!.jsName
            )

            homeFragment.webResumeHook?.webView = homeFragment.webView

            // 清理旧 view 再添加新 webView
            flContainer.removeAllViews()
            flContainer.addView(homeFragment.webView)

            // The cast holds because addView on a FrameLayout gives a child without layout params
            // FrameLayout.LayoutParams.
            val layoutParams = homeFragment.webView!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            homeFragment.webView!!.layoutParams = layoutParams

            // The bridge's currentUrl is set to the same URL that is loaded next.
            homeFragment.webResumeHook?.currentUrl = ShoppingUrls.listFullUrl

            homeFragment.webView?.loadUrl(
                ShoppingUrls.listFullUrl,
                "file:///android_asset/html/welderex_mall_error.html"
            )

            homeFragment.contentContainer = homeFragment.getContentView().findViewById<FrameLayout>(R.id.fl_home_banner)
            if (homeFragment.contentContainer != null) {
                homeFragment.lifecycleScope.launch {
                    //启动协程执行的代码
                    LayoutRefreshCoroutine(homeFragment).invokeSuspend(this)
                }
            }
        }
        return homeFragment.getContentView()
    }
}
