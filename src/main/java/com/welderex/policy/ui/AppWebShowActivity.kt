/*
 * Shows one web page chosen by an intent page code (intro, privacy, terms, help, a caller-given
 * URL, or a local error page) and answers that page's resource requests from a resource
 * dictionary, a cache, assets or passed-in HTML. initViews builds the JavaScript bridge and the
 * web view, then initData4 builds the URL and loads it; the web view reports page start, finish
 * and each resource request back through the load listener methods. onPageFinished pushes a
 * version string into the page and, on ink-screen devices, measures the page and sets up
 * fling-based paging. The paging fields are written by the JavaScript height callback and read by
 * turnPage, so flings do nothing until that callback has run.
 */
package com.welderex.policy.ui

import android.content.Intent
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ActionClickDispatcher
import welderex.hub.ActivityWebviewShowBinding
import welderex.hub.AppResourceHub
import welderex.hub.ConsumingLongClickListener
import welderex.hub.MultiClickListener
import welderex.hub.NativeWebBridge
import welderex.hub.UrlParams
import welderex.hub.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.regex.Pattern

class AppWebShowActivity : AppBaseViewBindingActivity<ActivityWebviewShowBinding>(),
    OnWelderexWebLoadListener, GestureDetector.OnGestureListener {
    /**
     * Set once in initData4; reload loads it again, and onRequest compares each request URL with
     * it to spot the request for the main page itself.
     */
    private var currentUrl: String? = null

    /**
     * Asset path tried first as the main page's content when neither the dictionary nor the cache
     * has data for it.
     */
    private var buildInAssetsPath: String? = null

    /**
     * HTML text used for the main page when there is no asset path or the asset cannot be opened.
     */
    private var buildInHtmlData: String? = null

    internal var gestureDetector: GestureDetector? = null
    @JvmField internal var scrollContainer: ViewGroup? = null
    /**
     * Body scroll height reported by the page's JavaScript; 0 when the reply is not an integer,
     * which keeps paging off.
     */
    @JvmField
    internal var contentHeight = 0
    /**
     * Height of the scroll container, read when the height reply arrives.
     */
    @JvmField
    internal var pageHeight = 0
    /**
     * Number of paging steps; 1 when the content fits, which makes turnPage return at once.
     */
    @JvmField
    internal var totalPages = 0
    /**
     * 1-based page index; page n scrolls to (n - 1) * (pageHeight - pageOverlap).
     */
    @JvmField
    internal var currentPage = 1
    /**
     * Pixels each page repeats from the end of the previous one, so a step is pageHeight minus
     * this value.
     */
    @JvmField
    internal val pageOverlap = 60

    /**
     * 用户是否已同意个人信息与隐私保护政策
     */
    private val protocolAgreed by lazy { WelderexAppEnvApi.isAgreeWelderexProtocol }

    internal var webView: WelderexWebView? = null

    private var bridge: NativeWebBridge? = null

    /**
     * The last reload coroutine; reload ignores new calls while it is still active.
     */
    private var reloadJob: Job? = null

    companion object {
        /**
         * Image index passed to the image viewer when no name matches showName.
         */
        const val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview_show
    }

    override fun initViews() {
        binding.ivClose.setOnClickListener(ActionClickDispatcher(this, 6))
        binding.ivBack.setOnClickListener(MultiClickListener(this, 10))

        // 页面的 JS 对象只有一个名字：桥接对象同时带上本页自己的 JS 方法
        bridge = object : NativeWebBridge(this@AppWebShowActivity) {
            @JavascriptInterface fun reload() = this@AppWebShowActivity.reload()
            @JavascriptInterface fun jumpCommonModule(data: String?) = this@AppWebShowActivity.jumpCommonModule(data)
            @JavascriptInterface fun viewBigImg(data: String?) = this@AppWebShowActivity.viewBigImg(data)
        }
        // This activity is passed as the load listener, so onPageStarted, onPageFinished and
        // onRequest are called here for this web view.
        webView = WelderexWebView(AppBaseApplication.getAppContext(), bridge, this).apply {
            setOnLongClickListener(ConsumingLongClickListener())
        }

        // Copies each non-empty page title into the toolbar; an empty or null title keeps the
        // previous text.
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                    binding.tvTitle.text = title
                }
            }
        }

        // onPageFinished runs its JavaScript through bridge.webView, and onDestroy releases the
        // view through it, so this link must be set before the first load.
        bridge?.webView = webView

        // The web view must be the container's only child, because the ink-screen setup takes
        // getChildAt(0) as the scroll container.
        binding.flContainer.removeAllViews()
        binding.flContainer.addView(webView)
        (webView?.layoutParams as FrameLayout.LayoutParams).run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = this
        }
    }

    override fun initData4() {
        // The toolbar is shown by default; only page code 1000 hides it and shows the close icon
        // instead.
        binding.llToolbar.visible(true)
        binding.ivClose.visible(false)

        // The caller's app domain wins; otherwise the environment's atype id is sent in the URL.
        val atype = intent.getStringExtra("extra_key_app_domain")
            ?: WelderexAppEnvApi.atypeId.toString()

        val pageType = intent.getIntExtra("extra_key_page", -1)
        buildInAssetsPath = intent.getStringExtra("extra_key_build_in_assets_path")
        buildInHtmlData = intent.getStringExtra("extra_key_page_build_in_html_data")

        // Codes 1000 to 1003 build an about-host URL for intro, privacy, terms or help; 1004 takes
        // the caller's URL; any other code, including the -1 default, loads the local error page
        // path.
        currentUrl = when (pageType) {
            1000 -> {
                binding.llToolbar.visible(false)
                binding.ivClose.visible(true)
                String.format(
                    "https://about.%s%sapp/%s/?type=intro&cid=%s&ver=%s&chn=%s",
                    WelderexAppEnvApi.serverTag,
                    UrlParams.hostPart("about.", WelderexAppEnvApi.serverTag ?: ""),
                    atype,
                    WelderexAppEnvApi.clientId,
                    WelderexAppEnvApi.version,
                    WelderexAppEnvApi.channel
                )
            }

            1001 -> {
                String.format(
                    "https://about.%s%sprivacy?f=%s&chn=%s",
                    WelderexAppEnvApi.serverTag,
                    UrlParams.hostPart("about.", WelderexAppEnvApi.serverTag ?: ""),
                    atype,
                    WelderexAppEnvApi.channel
                )
            }

            1002 -> {
                String.format(
                    "https://about.%s%sterms?f=%s&chn=%s",
                    WelderexAppEnvApi.serverTag,
                    UrlParams.hostPart("about.", WelderexAppEnvApi.serverTag ?: ""),
                    atype,
                    WelderexAppEnvApi.channel
                )
            }

            1003 -> {
                String.format(
                    "https://about.%s%shelp?atype=%s&cid=%s&ver=%s",
                    WelderexAppEnvApi.serverTag,
                    UrlParams.hostPart("about.", WelderexAppEnvApi.serverTag ?: ""),
                    atype,
                    WelderexAppEnvApi.clientId,
                    WelderexAppEnvApi.version,
                )
            }

            1004 -> {
                intent.getStringExtra("extra_page_url")
            }

            else -> "html/welderex_error_html.html"
        }

        WelderexLogApi.uLog("$logTag->loadUrl() appId=$atype pageType=$pageType url=$currentUrl")
        webView?.loadUrl(currentUrl!!)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onPageStarted(url: String?) {
        binding.llLoading.visible(true)
    }

    override fun onPageFinished(url: String?) {
        binding.llLoading.visible(false)
        bridge?.apply {
            try {
                // With serverTag "beta" and version 3.2 the string becomes "v 3.2 (beta)"; with an
                // empty or null tag it is "v 3.2 " with a trailing space.
                var versionName = WelderexAppEnvApi.serverTag ?: ""
                if (versionName.isNotEmpty()) {
                    versionName = "(${WelderexAppEnvApi.serverTag})"
                }
                versionName = "v ${WelderexAppEnvApi.version} $versionName"

                // Sets a global appVersion and calls refreshAppVersion with {"version": ...}; the
                // call only has an effect when the loaded page defines that function.
                this.webView?.loadUrl("javascript:var appVersion = '$versionName';")
                this.webView?.loadUrl(
                    "javascript:refreshAppVersion(${
                        JSONObject().apply {
                            put("version", versionName)
                        }
                    });"
                )
            } catch (ex: JSONException) {
                WelderexLogApi.exception(NativeWebBridge.tag, ex)
            }
        }

        // Paging is set up again after every finished load, so it is measured against the latest
        // page.
        if (WelderexAppUiApi.isInkScreenDevice()) {
            // 墨水屏设备：通过手势翻页浏览页面内容
            launch {
                gestureDetector = GestureDetector(this@AppWebShowActivity, this@AppWebShowActivity)
                // The first child of the container is the web view added in initViews.
                scrollContainer = binding.flContainer.getChildAt(0) as ViewGroup
                scrollContainer?.isClickable = true

                // Every touch event goes to the gesture detector; when the detector returns false
                // the view handles the event itself.
                scrollContainer?.setOnTouchListener { _, event ->
                    gestureDetector?.onTouchEvent(event) ?: false
                }

                // The reply arrives asynchronously, so the paging fields keep their old values
                // until this callback runs.
                webView?.evaluateJavascript(
                    "(function(){return document.body.scrollHeight})()"
                ) {
                    contentHeight = it.toIntOrNull() ?: 0
                    pageHeight = scrollContainer?.height ?: 0

                    if (contentHeight > pageHeight) {
                        // For contentHeight 2000 and pageHeight 800: (2000 - 60) / (800 - 60) =
                        // 1940 / 740 = 2, plus 1 gives 3 pages at offsets 0, 740 and 1480.
                        totalPages =
                            ((contentHeight - pageOverlap) / (pageHeight - pageOverlap)) + 1
                        currentPage = 1

                        WelderexLogApi.error(
                            logTag,
                            "initialize() contentHeight=$contentHeight pageHeight=$pageHeight scrollContainer=$scrollContainer currentPage=$currentPage"
                        )
                    } else {
                        totalPages = 1
                    }
                }
            }
        }
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    @JavascriptInterface
    fun reload() {
        WelderexLogApi.error(logTag, "reload()")
        // A second call while the earlier job is active, that is within about 800 ms of its load,
        // is dropped.
        if (reloadJob?.isActive == true) return

        reloadJob = launch {
            // A null URL loads an empty string.
            this@AppWebShowActivity.webView?.loadUrl(this@AppWebShowActivity.currentUrl ?: "")
            delay(800L)
        }
    }

    /**
     * Order of lookup: font assets, guide-image cache, the ui_resources dictionary, the resource
     * cache for non-localhost URLs, then main page fallbacks. After the agreement and bridge
     * checks it never returns null: anything unresolved becomes an empty stream.
     */
    override fun onRequest(url: String?): InputStream? {
        if (!protocolAgreed) {
            return null
        }

        val webBridge = bridge ?: return null

        var assetsInputStream: InputStream? = null
        var resData: ByteArray? = null

        val currentPageUrl = this@AppWebShowActivity.currentUrl
        val path = this@AppWebShowActivity.buildInAssetsPath
        val data = this@AppWebShowActivity.buildInHtmlData

        WelderexLogApi.debug(NativeWebBridge.tag, "handlerAppWebRequest() url=$url")
        try {
            if (!url.isNullOrEmpty()) {
                // 去掉协议前缀 用于 查找 本地截取的缓存资源
                val tKey = url.replace("https://localhost/", "")

                var isAboutPage = false
                // Only an exact match with the loaded URL counts as the main page, so the
                // fallbacks below apply to that request alone.
                if (currentPageUrl == url) {
                    isAboutPage = true
                }
                // Fonts are matched by extension ignoring case and looked up by file name under
                // font/ first, then under themes/font/.
                if (url.endsWith(".ttf", true) || url.endsWith(".otf", true)) {
                    val ttfFileName = WelderexAppFileApi.getFileName(url)
                    assetsInputStream = WelderexAppFileApi.getAssetFileStream("font/$ttfFileName")
                    if (null == assetsInputStream) {
                        assetsInputStream =
                            WelderexAppFileApi.getAssetFileStream("themes/font/$ttfFileName")
                    }
                } else if (url.contains("favicon.ico")) {
                    // favicon 返回空内容
                    assetsInputStream = null
                } else if (url.contains(".png", true) || url.contains(".webp", true)) {
                    // URLs such as ".../img/guide3.png" come from the bridge's image cache; the
                    // outer check ignores case but this pattern does not, so ".PNG" guide images
                    // take the dictionary path.
                    val PATTERN = Pattern.compile("/img/guide\\d+\\.png")
                    val matcher = PATTERN.matcher(url)
                    if (matcher.find()) {
                        resData = NativeWebBridge.getCacheImg(url)
                    } else {
                        // 其他图片如果要加载缓存和更新 则写到这里
                        val resDict =
                            WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.atypeName}.ui_resources")
                        resData = resDict?.run { searchByKeyForBuffer2(tKey) }
                        // Only remote URLs may be fetched from the resource cache; localhost URLs
                        // stop at the dictionary.
                        if (resData == null && !url.startsWith("https://localhost")) {
                            val atypeId = WelderexAppEnvApi.atypeId.toString()
                            resData = AppResourceHub.instance.getResForCache(atypeId, url, false)
                        }
                    }
                } else {
                    val resDict =
                        WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.atypeName}.ui_resources")
                    resData = resDict?.run { searchByKeyForBuffer2(tKey) }
                    if (resData == null && !url.startsWith("https://localhost")) {
                        val atypeId = WelderexAppEnvApi.atypeId.toString()
                        resData = AppResourceHub.instance.getResForCache(atypeId, url, false)
                    }

                    // 请求的是当前页面本身时 使用内置 assets 页面或传入的 html 数据
                    if (resData == null && isAboutPage) {
                        if (path != null) {
                            assetsInputStream = WelderexAppFileApi.getAssetFileStream(path)
                        }
                        if (assetsInputStream == null && !data.isNullOrEmpty()) {
                            assetsInputStream = ByteArrayInputStream(data.toByteArray())
                        }

                        if (assetsInputStream == null) {
                            // 自动给出默认兜底页
                            assetsInputStream = ByteArrayInputStream(
                                (WelderexAppFileApi.getAssetFileBytes("html/welderex_error_html.html")
                                    ?: ByteArray(0))
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(NativeWebBridge.tag, ex)
        }

        // Bytes from the dictionary or cache take precedence over an asset stream.
        if (resData != null) {
            assetsInputStream = ByteArrayInputStream(resData)
        }
        if (assetsInputStream == null) {
            assetsInputStream = ByteArrayInputStream(ByteArray(0))
        }
        return assetsInputStream
    }

    @JavascriptInterface
    fun jumpCommonModule(data: String?) {
        WelderexLogApi.error(logTag, "jumpCommonModule() data=$data")
        if (data.isNullOrEmpty()) return

        try {
            val jsonObject = JSONObject(data)
            val type = jsonObject.optString("type")
            if ("help" == type) {
                WelderexUserPolicyApi.showContactUsDialog(this@AppWebShowActivity)
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(this@AppWebShowActivity.logTag, ex)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Goes back in web history only when a network is available; offline, back closes the
            // activity even with history left. The back key is always consumed.
            if (webView?.canGoBack() == true && WelderexAppRequestApi.isNetworkAvailable(this)) {
                webView?.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDown(e: MotionEvent): Boolean {
        WelderexLogApi.error(logTag, "gesture->onDown()")
        // Returning false lets the web view keep handling the touch, so taps and links still work.
        scrollContainer?.isClickable = true
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        WelderexLogApi.error(logTag, "gesture->onSingleTapUp()")
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Returning false leaves ordinary drags to the web view's own scrolling.
        WelderexLogApi.error(logTag, "gesture->onScroll()")
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        WelderexLogApi.error(logTag, "gesture->onFling()")
        // The larger axis decides the direction: down or right goes back a page, up or left goes
        // forward. For velocityY -1500 and velocityX 300 only the "up" branch runs; equal
        // magnitudes match no branch.
        if (velocityY > 0 && velocityY > Math.abs(velocityX)) {
            WelderexLogApi.error(logTag, "onFling() 向下")
            turnPage(false)
        }
        if (velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
            WelderexLogApi.error(logTag, "onFling() 向上")
            turnPage(true)
        }
        if (velocityX > 0 && velocityX > Math.abs(velocityY)) {
            WelderexLogApi.error(logTag, "onFling() 向右")
            turnPage(false)
        }
        if (velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
            WelderexLogApi.error(logTag, "onFling() 向左")
            turnPage(true)
        }

        scrollContainer?.isClickable = true

        return true
    }

    private fun turnPage(isStepForward: Boolean) {
        // Requires the ink-screen setup to have set scrollContainer; before it, this line throws.
        val scrollY = scrollContainer!!.scrollY
        WelderexLogApi.error(
            logTag,
            "onTurnPage() from isStepForward=$isStepForward currentPage=$currentPage totalPages=$totalPages contentHeight=${contentHeight} pageHeight=$pageHeight scrollY=$scrollY"
        )
        // Returns before the height reply has arrived, when the content fits on one page, or when
        // a height is zero.
        if (pageHeight <= 0 || contentHeight <= 0 || totalPages <= 1) return

        if (isStepForward) {
            if (currentPage < totalPages) {
                currentPage++
                scrollContainer!!.scrollTo(0, (currentPage - 1) * (pageHeight - pageOverlap))
            }
        } else {
            // Going back also needs a scroll offset above 0, so a page already at the top does not
            // lower currentPage.
            if (scrollY > 0 && currentPage > 1) {
                currentPage--
                scrollContainer!!.scrollTo(0, (currentPage - 1) * (pageHeight - pageOverlap))
            }
        }

        WelderexLogApi.error(
            logTag,
            "onTurnPage() to isStepForward=$isStepForward currentPage=$currentPage totalPages=$totalPages contentHeight=${contentHeight} pageHeight=$pageHeight scrollY=${scrollContainer!!.scrollY}"
        )
    }

    @JavascriptInterface
    fun viewBigImg(data: String?) {
        WelderexLogApi.error(logTag, "viewBigImg() data=$data")

        if (data.isNullOrEmpty()) return

        try {
            val jsonObject = JSONObject(data)
            val jsonArray = jsonObject.optJSONArray("name")
            val showName = jsonObject.optString("showName")
            val imgPaths = arrayListOf<String>()
            var showPosition = INITIAL_VALUE
            if (!showName.isNullOrEmpty() && jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    if (showName == jsonArray.getString(i)) {
                        showPosition = i
                    }
                    imgPaths.add(jsonArray.getString(i))
                }
            }
            val intent = Intent(
                this@AppWebShowActivity,
                WebImageShowActivity::class.java
            )
            intent.putStringArrayListExtra("extra_images", imgPaths)
            intent.putExtra("extra_postion", showPosition)
            startActivity(intent)
        } catch (ex: Exception) {
            WelderexLogApi.exception(this@AppWebShowActivity.logTag, ex)
        }
    }

    /**
     * Cancels a pending reload and releases the web view through the bridge after the base class
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        reloadJob?.cancel()
        bridge?.webView?.release()
    }
}
