/*
 * Hosts a WelderexWebView that shows one of several local HTML pages, chosen by the intent's page
 * type, and serves that page's resource requests from the view model. handleIntent reads the
 * extras, sets the toolbar title and share button, shows the loading layout and loads the URL.
 * onPageFinished hides the loading layout and, for type 811, hands the bianxi JSON to the JS
 * interface. onRequest answers each request with a view model stream, or with an empty stream and
 * a reload hint when none comes back. The share button detaches the web view for the share dialog,
 * and ShareDialogRestoreAction puts it back on dismiss.
 */
package cn.telleto.android.digitize.module.oxford.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ClickActionListener2
import welderex.hub.ClickDispatcher2
import welderex.hub.ConsumingLongClickListener
import welderex.hub.DensityUtils
import welderex.hub.DiscriminationLongClickListener
import welderex.hub.FreeUsageLimiter
import welderex.hub.ObservableState
import welderex.hub.ShareViewProvider
import welderex.hub.ToolbarMaskClickListener
import welderex.hub.WordSearchViewModel2
import welderex.hub.setOnClickListenerOnce
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

class DiscriminationWebActivity : BaseVmDbActivity<WordSearchViewModel2, ActivityCleanWebviewBinding>(), OnWelderexWebLoadListener, WordPageJsInterface.OnWebDialogShowListener {
    private var webView: WelderexWebView? = null
    private var wordUwid: String? = null
    private var jsInterface: WordPageJsInterface? = null
    /**
     * Raw bianxi JSON for type 811, kept so onPageFinished can pass it to the JS interface once
     * the page has loaded.
     */
    private var bianxiData: String? = null
    /**
     * Read from the bianxi JSON's exampleUwid array and passed to getUrlStream when requests are
     * served for type 811.
     */
    private var exampleUwids: JSONArray? = null
    /**
     * Chooses the toolbar title and page URL in handleIntent and the stream source in onRequest;
     * 811 is also the fallback when the intent lacks the extra.
     */
    private var pageType: Int = 811
    /**
     * Forwarded with hasStati to getUrlStream for type 811 only; handleIntent reads both with a
     * default of 0.
     */
    private var hasChaju = 9
    private var hasStati = 9
    /**
     * Set by onResume and onPause; while false, a favorite-data callback with second parameter 5
     * reloads the page.
     */
    private var pageResumed: Boolean = true

    val shareable = true

    /**
     * Read once in initViews: 0 picks the default toolbar color, and any other value picks the
     * green one.
     */
    private val themeZiciPref = ObservableState("043_02", 0)
    private val englishWordThemeZici by themeZiciPref

    override fun bindLayoutId(): Int {
        return R.layout.activity_clean_webview
    }

    /**
     * Loads the page for the launching intent, then registers a listener that reloads from the
     * same intent when favorite data report 5 while the activity is paused.
     */
    override fun initData4() {
        WelderexLogApi.info(logTag, "DiscriminationWebActivity handlerIntent on Initdata")
        handleIntent(intent)
        registerFavoriteDataListener { _, secondParam: Int? ->
            if (secondParam == 5) {
                if (pageResumed != true)
                    handleIntent(intent)
            }
        }
    }

    override fun initView() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        // The same color fills the window background and, above Lollipop, the status bar.
        val toolbarColor = ContextCompat.getColor(
            this, if (englishWordThemeZici == 0)
                R.color.color_english_toolbar_wordpage
            else R.color.color_english_toolbar_wordpage_green
        )
        window?.decorView?.setBackgroundColor(toolbarColor)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            DensityUtils.Display2.setStatusBarColor(this, toolbarColor)
        }
        fullScreen = true

        //基础布局
        jsInterface = WordPageJsInterface(viewModel, this@DiscriminationWebActivity)
        webView = WelderexWebView(BaseApplication.instance, jsInterface!!, this@DiscriminationWebActivity)
        webView?.setOnLongClickListener(DiscriminationLongClickListener())
        jsInterface?.setWebView(webView!!)
        jsInterface?.onWebDialogShowListener = this@DiscriminationWebActivity
        // Clearing the container first leaves this web view as its only child.
        binding.webviewContent.removeAllViews()
        binding.webviewContent.addView(webView)
        // addView gave the view its parent's default params, so this cast expects a FrameLayout
        // container; both sizes are then set to fill it.
        val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = layoutParams

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.includeToolbarLayout.root.visibility = View.VISIBLE
        binding.ivClose.visibility = View.GONE

        //绑定监听器
        binding.includeToolbarLayout.ivBack.setOnClickListener(ClickDispatcher2(this@DiscriminationWebActivity, 3))
        binding.tvReload.setOnClickListener(ClickActionListener2(this, 2))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleIntent(intent: Intent?) {
        // A null intent leaves the current page untouched.
        if (intent == null) return
        wordUwid = intent.getStringExtra("extra_word_uwid")
        viewModel.searchWord = wordUwid
        pageType = intent.getIntExtra("extra_page_type", 811)
        hasChaju = intent.getIntExtra("extra_page_has_chaju", 0)
        hasStati = intent.getIntExtra("extra_page_has_stati", 0)

        intent.getStringExtra("extra_word_ext")

        binding.includeToolbarLayout.apply {
            // Type 811 gets an empty title here; the bianxi JSON's "unbox" field fills it in
            // below.
            val titleTxt = when (pageType) {
                813 -> WelderexAppStringApi.text2Html(getString(R.string.title_chaju_levels))
                814 -> WelderexAppStringApi.text2Html(getString(R.string.title_tongji))
                815 -> WelderexAppStringApi.text2Html(getString(R.string.title_qiaoji))
                816 -> WelderexAppStringApi.text2Html(getString(R.string.title_xinxi))
                817 -> WelderexAppStringApi.text2Html(getString(R.string.title_abbr))
                else -> ""
            }
            tvToolbarTitle.text = titleTxt
            ivToolbarRight1.setImageResource(R.drawable.ic_share_word)
            // Sharing is offered only for types 813 and 815.
            ivToolbarRight1.isVisible = pageType == 813
                    || pageType == 815
            ivToolbarRight1.setOnClickListenerOnce { _ ->
                webView?.let {
                    if (shareable) {
                        // While the share dialog is open, the web view is removed from the
                        // container, JavaScript is turned off and long clicks are consumed, so
                        // ShareViewProvider can use it; ShareDialogRestoreAction undoes this on
                        // dismiss.
                        binding.webviewContent.removeAllViews()
                        it.settings?.setJavaScriptEnabled(false)
                        it.setOnLongClickListener(ConsumingLongClickListener())
                    }
                    val shareDialog = DialogShareContent()
                    shareDialog.shareToken = "d"
                    shareDialog.viewSupplier = ShareViewProvider(it)
                    shareDialog.show(supportFragmentManager, "DialogShareContent")
                    shareDialog.onDismissCallback = ShareDialogRestoreAction(this@DiscriminationWebActivity, it)
                }
            }
        }
        intent.getStringExtra("extra_fulu_suffix")

        //加载页面数据
        binding.tvReload.isVisible = false
        binding.layoutLlLoading.tvLoading.text = null
        binding.layoutLlLoading.llLoading.isVisible = true

        // A page type outside 811 and 813–817 loads no URL, so the loading layout stays visible.
        when (pageType) {
            811 -> {
                // If the lookup returns null, the title stays blank and exampleUwids keeps its
                // previous value; malformed text makes the JSONObject constructor throw.
                bianxiData = viewModel.getCikuDataByUwid(wordUwid, ".bianxi")
                if (bianxiData != null) {
                    val bianxiJsonObj = JSONObject(bianxiData!!)
                    val word = WelderexAppStringApi.text2Html(bianxiJsonObj.optString("unbox"))
                    binding.includeToolbarLayout.tvToolbarTitle.text = word
                    exampleUwids = bianxiJsonObj.optJSONArray("exampleUwid")
                }

                FreeUsageLimiter.updateDailyFreeUseCount2(108, "")
                webView!!.loadUrl("https://localhost/bianxi/bianxi.html")
            }

            813 -> {
                webView!!.loadUrl("https://localhost/lanmu/chaju/chaju.html")
            }

            814 -> {
                webView!!.loadUrl("https://localhost/lanmu/statistic/statistic.html")
            }

            815 -> {
                webView?.loadUrl("https://localhost/lanmu/qiaoji/word.html")
            }

            816 -> {
                webView?.loadUrl("https://localhost/lanmu/xinxi/word.html")
            }

            817 -> {
                webView?.loadUrl("https://localhost/lanmu/abbreviation_explain/word.html")
            }

        }
    }

    override fun onProgressChanged(newProgress: Int) {

    }

    override fun onPageStarted(url: String?) {

    }

    /**
     * Hides the loader for every page; for type 811 it also passes bianxiData, which may be null,
     * to the JS interface after the page has loaded.
     */
    override fun onPageFinished(url: String?) {
        binding.layoutLlLoading.llLoading.isVisible = false
        if (pageType == 811) {
            jsInterface?.setBianxiData(bianxiData)
        }
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onRequest(url: String?): InputStream? {
        // Type 811 requests go through getUrlStream with the example uwids and flags; all other
        // types use getDictPageStream with two no-op callbacks.
        var inputStream: InputStream? = if (pageType == 811) {
            viewModel.getUrlStream(url, exampleUwids, null, hasChaju, hasStati)
        } else {
            viewModel.getDictPageStream(url, WebUrlNoOpFirst, WebUrlNoOpSecond)
        }
        // A missing stream becomes an empty one, so the request gets an empty body rather than
        // null, and a coroutine shows the reload hint and hides the loader.
        if (inputStream == null) {
            inputStream = ByteArrayInputStream(ByteArray(0))
            launch {
                binding.tvReload.setText(R.string.refresh_error_net_suggestion_data)
                binding.tvReload.isVisible = true
                binding.layoutLlLoading.llLoading.isVisible = false
            }
        }
        return inputStream
    }

    override fun onResume() {
        super.onResume()
        pageResumed = true
    }

    override fun onPause() {
        super.onPause()
        pageResumed = false
    }

    /**
     * While a web dialog shows, a mask covers the toolbar and the status bar turns half black;
     * both go back when it closes. The mask's click listener is set only when shown.
     */
    override fun onWebDialogShow(isShow: Boolean) {
        viewModel.viewModelScope.launch {
            binding.includeToolbarLayout.toolbarMask.visibility = if (isShow) View.VISIBLE else View.GONE
            DensityUtils.Display2.setStatusBarColor(
                this@DiscriminationWebActivity,
                ContextCompat.getColor(this@DiscriminationWebActivity, if (isShow) R.color.base_half_black else R.color.base_transparent)
            )
            if (isShow) binding.includeToolbarLayout.toolbarMask.setOnClickListener(ToolbarMaskClickListener(this@DiscriminationWebActivity, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the web view created in initViews after the base class has run its own cleanup.
        webView?.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clears any dialog mask left over from the previous page before loading the new intent.
        onWebDialogShow(false)
        handleIntent(intent)
        WelderexLogApi.info(logTag, "DiscriminationWebActivity handlerIntent on onNewIntent")
    }

    override fun onWebScrollX(scrollX: Boolean) {

    }

    /**
     * Empty callbacks passed to getDictPageStream, which needs two String handlers.
     */
    private object WebUrlNoOpFirst : Function1<String, Unit> {
        override fun invoke(p1: String) {
        }
    }

    private object WebUrlNoOpSecond : Function1<String, Unit> {
        override fun invoke(p1: String) {
        }
    }
}
