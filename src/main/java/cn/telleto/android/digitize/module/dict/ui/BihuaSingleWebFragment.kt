/*
 * Shows a character's stroke page in a web view built in code and hands the page SVG data fetched
 * through the view model. onLayoutReady creates the JS bridge and the web view. onFirstViewShown
 * fetches the SVG off the main thread and loads the page only if data came back. onPageFinished
 * then pushes the SVG to the page script, and onRequest serves the page's resource requests
 * through the view model.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSingleBihuaWebBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.CouponViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

/**
 * 笔画页 Fragment
 */
class BihuaSingleWebFragment : BaseVmDbFragment<CouponViewModel, FragmentSingleBihuaWebBinding>(),
    OnWelderexWebLoadListener {
    private var pageUrl: String? = null

    /**
     * Full SVG text; it stays null until the IO fetch returns, so page callbacks that run before
     * then send nothing.
     */
    private var svgData: String? = null

    private var webView: WelderexWebView? = null

    private var jsInterface: AdJsInterface? = null

    private var uwid: String?=null // 字 uwid
    private var bihuaKey: String? = null // 单个笔画 key

    override fun getLayoutId(): Int {
        return R.layout.fragment_single_bihua_web
    }

    override fun onFirstViewShown() {
        uwid = arguments?.getString("extra_bihua_uwid")
        bihuaKey = arguments?.getString("extra_bihua_key")

        // Without a uwid no data is fetched and the page is never loaded.
        if (uwid.isNullOrEmpty()) {
            return
        }
        pageUrl = "https://localhost/lanmu/bihua/word.html"
        viewLifecycleOwner.lifecycleScope.launch {
            // The lookup uses only the first character of bihuaKey, turned into a string. The page
            // is loaded only after this returns non-empty text, so the script never starts without
            // data.
            svgData = withContext(Dispatchers.IO) {
                // 获取 Svg 数据全文，传给 webview js
                viewModel.getCikuDataByKey(
                    key = bihuaKey?.first().toString(),
                    cikuType = ".svg",
                    )
            }
            if (!svgData.isNullOrEmpty()) {
                // Pushes the SVG as soon as it is fetched, in addition to the push made in
                // onPageFinished.
                viewLifecycleOwner.lifecycleScope.launch {
                    webView?.refreshWebState(this@BihuaSingleWebFragment)
                }
                webView?.loadUrl(pageUrl?:"")
            }
        }
    }

    override fun onLayoutReady() {
        jsInterface = AdJsInterface(activity as? BaseActivity, viewModel)
        webView = WelderexWebView(
            BaseApplication.getInstance(),
            jsInterface!!,
            this
        )
        binding.webviewContent.addView(webView)
        webView?.apply {
            // The cast relies on the container handing out FrameLayout params on addView; the size
            // is then forced to fill the container.
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
            setScrollBarSize(0)
        }
        // The bridge needs the view to call back into the page; both are non-null here because
        // they were just assigned.
        jsInterface?.setWebView(webView!!)
    }

    override fun setupListeners() {
    }


    /**
     * 笔画页页面初始化完成后加载
     */
    override fun onPageFinished(url: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            webView?.refreshWebState(this@BihuaSingleWebFragment)
        }
        svgData?.let {
            // A missing bihuaKey is sent as an empty string, and no call is made while svgData is
            // still null.
            jsInterface?.brigeGetData(bihuaKey ?: "", it)
        }
    }

    /** 把笔画 SVG 数据交给页面脚本，没有数据时不发送 */
    internal fun refreshSvgData() {
        svgData?.let {
            jsInterface?.brigeGetData(bihuaKey ?: "", it)
        }
    }

    /**
     * 拦截加载资源
     */
    override fun onRequest(url: String?): InputStream? {
        // Each resource URL is resolved by the view model, using the bridge's URL prefix
        // replacement and the given identifier string.
        return viewModel.loadResource(
            url,
            jsInterface?.urlPrefixReplacement,
            "oxford_learnerdict_17204"
        )
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(deltaX: Int, deltaY: Int, oldDeltaX: Int, oldDeltaY: Int) {
    }
}

/** 刷新页面状态：把已取得的笔画 SVG 数据（若有）交给页面脚本 */
private fun WelderexWebView.refreshWebState(fragment: BihuaSingleWebFragment) {
    // Delegates to the fragment, which sends nothing until svgData is set.
    fragment.refreshSvgData()
}
