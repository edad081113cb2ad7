/*
 * Hosts a full-screen web page whose URL, title, node id and toolbar mode come from intent extras,
 * and answers many of its requests natively. initViews must run before initData4, because
 * initData4 reaches the web view and bridge only through nullable calls that do nothing while they
 * are unset. initData4 sets up the toolbar and starts the load. Each request then passes through
 * onRequest, which answers server php calls through WelderexAppRequestApi, fills the lwdky index
 * page with account and progress data, and otherwise serves locally cached resources. File chooser
 * and scan results come back through onActivityResult, and jsBridge keeps the names of the page's
 * callbacks so results can be passed back to script.
 */
package com.welderex.framework.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.AppWebPageBinding
import welderex.hub.AppResourceHub
import welderex.hub.JsonUtils2
import welderex.hub.NativeWebBridge
import welderex.hub.QueryParamsJsonBuilder
import welderex.hub.WebJsBridge
import welderex.hub.WebViewLongClickListener
import welderex.hub.setVisible

import java.io.ByteArrayInputStream
import java.io.InputStream

import org.json.JSONObject

/**
 * 应用通用 Web 页面
 */
class AppWebPageActivity: AppBaseViewBindingActivity<AppWebPageBinding>(), OnWelderexWebLoadListener {
    /**
     * URL loaded at start, by the reload button and again on resume once pendingReload is set.
     */
    private var showUrl: String? = null

    /**
     * Title from the intent; while it is non-empty, it takes precedence over the page's own title
     * in onReceivedTitle.
     */
    private var showTitle: String? = null

    /**
     * Pending chooser callback from onShowFileChooser; onActivityResult answers it once and then
     * clears it.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    // 页面回到前台时需要重新加载
    private var pendingReload: Boolean = false

    private var webView: WelderexWebView? = null

    private var jsBridge: WebJsBridge? = null

    // Web 请求时传参所使用的节点 nid
    private var webNid: String? = null

    /**
     * Defaults to true; false swaps in a plain WebViewClient in initData4.
     */
    private var needIntercept: Boolean = true

    // 关闭模式, 决定标题栏按钮的显示; 为 2 时返回键先在 Web 页面内后退
    private var closeMode: String = "0"

    /**
     * Reads the intent extras, applies the close mode to the toolbar and loads the page. A missing
     * close mode falls back to "0". Modes not listed below, such as "2", leave the toolbar views
     * as they are.
     */
    override fun initData4() {
        intent?.let {
            closeMode = it.getStringExtra("extra_close_mode") ?: "0"
            showUrl = it.getStringExtra("extra_show_url")
            webNid = it.getStringExtra("extra_web_nid")
            showTitle = it.getStringExtra("extra_show_title")
            needIntercept = it.getBooleanExtra("extra_need_intercept", true)
        }
        if (!needIntercept) {
            // Replaces whatever client the web view was built with.
            webView?.webViewClient = WebViewClient()
        }
        if (!showTitle.isNullOrEmpty()) {
            binding.tvToolbarTitle.text = showTitle
        }
        when (closeMode) {
            "0" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(true)
                binding.ivToolbarBack.setVisible(true)
                binding.ivToolbarBack.setImageResource(R.drawable.base_svg_ic_back)
            }

            "1" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(true)
                binding.ivToolbarBack.setVisible(true)
                binding.ivToolbarBack.setImageResource(R.drawable.base_ic_image_close)
            }

            "3" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(true)
                binding.ivToolbarBack.setVisible(false)
            }

            "4" -> {
                binding.ivToolbarClose.setVisible(true)
                binding.tvToolbarTitle.setVisible(false)
                binding.ivToolbarBack.setVisible(false)
            }

            "5" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(false)
                binding.ivToolbarBack.setVisible(false)
            }
        }
        // The loading overlay and reload button start hidden; only the web view is shown.
        webView?.setVisible(true)
        binding.llLoading.setVisible(false)
        binding.tvReload.setVisible(false)
        webView?.setSupportCache(false)
        // A missing URL loads an empty string instead of failing.
        webView?.loadUrl(showUrl ?: "")
        // After a successful login, a callback name stored on the bridge receives {"isLogin":"1"}.
        // The name is cleared afterwards, so each stored callback fires only once.
        addUserLoginListener { loginSucc ->
            if (loginSucc) {
                val callbackName = jsBridge?.loginCallback
                if (!callbackName.isNullOrEmpty()) {
                    val jsonObj = JSONObject()
                    jsonObj.put("isLogin", "1")
                    jsBridge?.callJsMethod(callbackName, jsonObj)
                    jsBridge?.loginCallback = null
                }
            }
        }
    }

    /**
     * Builds the web view on the application context and puts it into the container. It also wires
     * the toolbar buttons and tints the loading view.
     */
    override fun initViews() {
        jsBridge = WebJsBridge(this@AppWebPageActivity)
        // Both this call and the setter below use the non-null bridge created on the line above.
        webView = WelderexWebView(AppBaseApplication.getInstance(), jsBridge!!, this@AppWebPageActivity)
        webView?.webChromeClient = FileChooserChromeClient()
        webView!!.setOnLongClickListener(WebViewLongClickListener())
        binding.flWebContainer.run {
            removeAllViews()
            addView(webView)
            // After addView the container has assigned FrameLayout params, so the cast succeeds;
            // they are then set to fill the container.
            val paramsExistngWeb = webView?.getLayoutParams() as FrameLayout.LayoutParams
            paramsExistngWeb.width  = FrameLayout.LayoutParams.MATCH_PARENT;
            paramsExistngWeb.height = FrameLayout.LayoutParams.MATCH_PARENT;
            webView!!.setLayoutParams(paramsExistngWeb);
        }
        // The bridge needs the view so it can call page script, for example in callJsMethod.
        jsBridge?.webView = webView

        binding.tvReload.setOnClickListener {
            // 前端没有加载网页完毕时, 点击重新加载
            webView?.loadUrl(showUrl ?: "")
        }
        // Only modes "0", "1" and "5" finish on a back-icon click; in any other mode the click
        // does nothing.
        binding.ivToolbarBack.setOnClickListener {
            when (closeMode) {
                "0" -> {
                    finish()
                }
                "1" -> {
                    finish()
                }
                "5" -> { finish() }
            }
        }
        binding.ivToolbarClose.setOnClickListener {
            finish()
        }

        // Color.parseColor throws IllegalArgumentException if themeColor is not a valid color
        // string.
        val color = Color.parseColor(WelderexAppEnvApi.themeColor)
        binding.loadingView.setColor(color)
    }

    /**
     * These load events are ignored; onRequest is the only listener callback here that does any
     * work.
     */
    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Chooses a response stream for each request the web view reports. A null or empty URL returns
     * null.
     */
    override fun onRequest(requestUrl: String?): InputStream? {
        WelderexLogApi.debug(TAG, "onRequest() requestUrl=" + requestUrl)
        if (requestUrl.isNullOrEmpty()) {
            return null
        }
        var inputStream: InputStream? = null
        // Server php calls go here, but only while the bridge exists; otherwise null is returned.
        if (requestUrl.contains("welderex") && requestUrl.contains("php")) {
            val bridge = jsBridge
            if (bridge != null) {
                val nid = webNid
                WelderexLogApi.debug(NativeWebBridge.tag, "interceptWelderexRequest() url=" + requestUrl)
                if (requestUrl.isNotEmpty()) {
                    inputStream = try {
                        var api = ""
                        // On recitewords.php, only the getstatus and updatelistId actions are
                        // answered; any other action yields null data and so an empty body.
                        val responseData: String? = if (requestUrl.contains("recitewords.php")) {
                            if (requestUrl.contains("action=getstatus")) {
                                WelderexAppRequestApi.checkInCampRequestRegisterData()
                            } else if (requestUrl.contains("action=updatelistId")) {
                                // Sends the grade from the query to the server. If the reply has
                                // state 1 and a list_id different from the stored one, the review
                                // data is cleared and the page is told to refresh.
                                val grade = Uri.parse(requestUrl).getQueryParameter("grade")
                                val oldListId = WelderexAppLearningApi.checkInCampRegisterInfo?.optString("list_id")
                                val result = WelderexAppRequestApi.checkInCampUpdateGrade(nid, grade ?: "")
                                if (result != null) {
                                    val resultJson = JsonUtils2.toJsonObjectOrNull(result)
                                    if (resultJson != null && resultJson.optInt("state") == 1
                                        && resultJson.optString("list_id") != oldListId) {
                                        // 词表变更后清空复习数据并通知页面刷新进度
                                        WelderexAppLearningApi.clearUserCheckinCampReviewData()
                                        val refreshParam = JSONObject()
                                        // 进度格式: 今日次数_今日上限
                                        val todayLearnTimes = WelderexAppLearningApi.getUserCheckinCampProgress()
                                        var todayTimes = 0
                                        var todayMax = 0
                                        // Example: progress "3_10" gives todaytimes 3 and todaymax
                                        // 10; a value without "_" or with non-numeric parts gives
                                        // 0.
                                        if (todayLearnTimes != null && todayLearnTimes.contains("_")) {
                                            val strArr = todayLearnTimes.split("_")
                                            todayTimes = strArr.getOrNull(0)?.toIntOrNull() ?: 0
                                            todayMax = strArr.getOrNull(1)?.toIntOrNull() ?: 0
                                        }
                                        refreshParam.put("todaytimes", todayTimes)
                                        refreshParam.put("todaymax", todayMax)
                                        bridge.callJsMethod("refreshHtml", refreshParam)
                                    }
                                }
                                // The server reply is passed to the page unchanged, whether or not
                                // the list changed.
                                result
                            } else {
                                null
                            }
                        } else {
                            // Other php calls are forwarded. domain is the first path segment plus
                            // "."; api is the last segment plus the one character after it.
                            // Example: ".../svc/v1/get.php?id=2" gives domain "svc." and api
                            // "get.php?". Appending "?" to the URL makes sure that extra character
                            // exists even when there is no query.
                            val uri = Uri.parse(requestUrl)
                            val lastPathSegment = uri.lastPathSegment
                            // pathSegments[0] throws on a URL with no path; the catch below turns
                            // that into an empty body.
                            val domain = uri.pathSegments[0] + "."
                            if (lastPathSegment != null) {
                                val startIndex = requestUrl.indexOf(lastPathSegment)
                                api = (requestUrl + "?").substring(startIndex, lastPathSegment.length + startIndex + 1)
                            }
                            WelderexLogApi.debug(
                                NativeWebBridge.tag,
                                "interceptWelderexRequest() domain=" + domain + " api=" + api + " pathSegment="
                                        + uri.pathSegments.joinToString(" ") + "}"
                            )
                            val queryParameterNames = uri.queryParameterNames
                            WelderexAppRequestApi.stringRequest(domain, api, QueryParamsJsonBuilder(queryParameterNames, uri))
                        }
                        // A null reply becomes an empty body rather than a null stream.
                        ByteArrayInputStream(responseData?.toByteArray() ?: ByteArray(0))
                    } catch (e: Exception) {
                        WelderexLogApi.exception(NativeWebBridge.tag, e)
                        null
                    }
                    // After a failure the page still gets an empty response instead of null.
                    if (inputStream == null) {
                        WelderexLogApi.error(NativeWebBridge.tag, "handlerWelderexRequest() url=" + requestUrl + " data is null!")
                        inputStream = ByteArrayInputStream(ByteArray(0))
                    }
                }
            }
        } else if (requestUrl.contains("lwdky/index.html")) {
            // 回到该页面时重新加载
            pendingReload = true

            // The return inside this inline block returns from onRequest itself. If no cached
            // bytes exist or an exception is thrown, execution falls through and null is returned.
            kotlin.runCatching {
                // 本地 Web 缓存中获取
                var byteArray: ByteArray? =
                    AppResourceHub.loadResourceBytes(WelderexAppEnvApi.atypeId.toString(), requestUrl, false)
                if (byteArray != null) {
                    val content = byteArray!!.toString(Charsets.UTF_8)
                    val envParam = JSONObject()
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                    // Identity, VIP and progress fields are added only for a logged-in user; the
                    // fields below are always added.
                    if (WelderexAppAccountApi.isLogin(loginUserInfo)) {
                        envParam.put("uid", loginUserInfo!!.uid)
                        envParam.put("auth", loginUserInfo!!.auth)
                        envParam.put("headimg", loginUserInfo!!.iconUrl)
                        envParam.put("name", loginUserInfo!!.nickname)
                        // Falls back to mobile_binding when mobile is null.
                        envParam.put("mob", loginUserInfo!!.mobile ?: loginUserInfo!!.mobile_binding)
                        val vipInfo = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant, true)
                        envParam.put("vip", if (vipInfo) 1 else 0)
                        // 签到进度, 格式: 今日次数_今日上限
                        var todayLearnTimes = WelderexAppLearningApi.getUserCheckinCampProgress()
                        var todayTimes = 0
                        var todayMax = 0

                        if (todayLearnTimes != null && todayLearnTimes.contains("_")) {
                            val strArr = todayLearnTimes!!.split("_")
                            todayTimes = strArr.getOrNull(0)?.toIntOrNull() ?: 0
                            todayMax = strArr.getOrNull(1)?.toIntOrNull() ?: 0
                        }
                        envParam.put("todaytimes", todayTimes)
                        envParam.put("todaymax", todayMax)
                    }
                    // org.json removes the key when the value is null, so a missing node id leaves
                    // out "nid".
                    envParam.put("nid", webNid)
                    envParam.put("cid", WelderexAppEnvApi.clientId)
                    val atypeId = WelderexAppEnvApi.atypeId
                    envParam.put("atype", atypeId)
                    envParam.put("dtype", atypeId)
                    envParam.put("ver", WelderexAppEnvApi.version)
                    // 日志中不输出登录凭证
                    val logParam = JSONObject(envParam.toString())
                    logParam.remove("auth")
                    WelderexLogApi.debug(TAG, "##BASEOPTENVPARAM##=" + logParam)
                    val baseOptParam = envParam.toString()
                    // The quoted placeholder, quotes included, is replaced with the JSON object
                    // text, so page script receives an object literal rather than a string.
                    byteArray = content.replace("'##BASEOPTENVPARAM##'", baseOptParam).toByteArray()
                    return ByteArrayInputStream(byteArray)
                }
            }.onFailure { exception ->
                WelderexLogApi.exception(TAG, exception)
            }

        } else {
            // Any other URL is served from the local cache when present; otherwise null is
            // returned.
            val cacheByteArray =
                AppResourceHub.loadResourceBytes(WelderexAppEnvApi.atypeId.toString(), requestUrl, false)
            if (cacheByteArray != null) {
                inputStream = ByteArrayInputStream(cacheByteArray)
            }
        }
        return inputStream
    }

    /**
     * 处理网页标题与文件选择
     */
    inner class FileChooserChromeClient: WebChromeClient() {
        /**
         * The page title is used only while no title came from the intent, and an empty page title
         * is ignored.
         */
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            if (showTitle.isNullOrEmpty() && title.length > 0) {
                binding.tvToolbarTitle.text = title
            }
        }

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            fileUploadCallback = filePathCallback
            try {
                WelderexLogApi.nLog("onShowFileChooser() onActivityResult onShowFileChooser type==" + fileChooserParams.acceptTypes.joinToString(","))
                val intentType = fileChooserParams.createIntent()
                val type = intentType.type
                if (type != null && !type.contains("/")) {
                    val fileChooserTypeArr = fileChooserParams.acceptTypes.joinToString(",")

                    if (fileChooserTypeArr.contains("doc")) {
                        intentType.setType("application/msword")
                    } else if (fileChooserTypeArr.contains("video")) {
                        intentType.setType("video/*")
                    } else {
                        intentType.setType("application/*")
                    }
                }
                WelderexLogApi.nLog(TAG + " onShowFileChooser() type=" + intentType.type)
                startActivityForResult(intentType, 1001)
                return true
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                fileUploadCallback = null
                return false
            }
        }

    }

    /**
     * Code 1001 answers the file chooser; code 1002 passes scanned QR text to the page's success
     * callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WelderexLogApi.nLog(TAG + "->onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data?.dataString)
        when (requestCode) {
            // 文件选择结果
            1001 -> {
                if (fileUploadCallback == null) {
                    WelderexLogApi.eLog(TAG + "->onActivityResult() failed fileUploadCallback is null")
                } else {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // 获取选中的文件 Uri
                        val dataPath = data!!.dataString
                        // Only the single Uri in dataString is passed on; a missing one is
                        // reported to the page as null.
                        val uriArr: Array<Uri>? = if (dataPath != null) arrayOf(Uri.parse(dataPath)) else null

                        if (uriArr != null) {
                            WelderexLogApi.nLog(TAG + "->onActivityResult() onReceiveValue() data size=" + uriArr!!.size)
                            fileUploadCallback?.onReceiveValue(uriArr)
                        } else {
                            WelderexLogApi.nLog(TAG + "->onActivityResult() onReceiveValue() data is null")
                            fileUploadCallback?.onReceiveValue(null)
                            fileUploadCallback = null
                        }
                    } else {
                        WelderexLogApi.nLog(TAG + "->onActivityResult() onReceiveValue() data is null")
                        fileUploadCallback?.onReceiveValue(null)
                        fileUploadCallback = null
                    }
                    // Clears the callback on every path, so a later result cannot answer the same
                    // chooser twice.
                    fileUploadCallback = null
                }
            }
            // 扫码结果
            1002 -> {
                val qrCodeContent = data?.getStringExtra("extra_qr_code_content")
                WelderexLogApi.nLog(TAG + "->onActivityResult() qrCodeContent=" + qrCodeContent + " qrCodeSuccessCallback=" + jsBridge?.successCallback)
                if (!qrCodeContent.isNullOrEmpty()) {
                    // An empty scan result is not sent to the page.
                    webView?.callJsMethod(jsBridge?.successCallback, JSONObject().put("code", qrCodeContent))
                }
            }
        }
    }

    /**
     * Releases the web view, then queues the auth request on WelderexAppThreadApi before the base
     * teardown.
     */
    override fun onDestroy() {
        webView?.release()
        WelderexAppThreadApi.executeTask(AuthRequestAction)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only in mode "2" does back first step through the page history; every other mode
            // leaves the screen at once.
            if (!closeMode.isNullOrEmpty() && closeMode == "2") {
                // Web 页面可以后退时先在页面内后退
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                    return true
                }
            }
            super.onBackPressed()
            // Back is always consumed here, so the base class never handles it in onKeyDown.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // pendingReload is never cleared, so once it is set, every later resume reloads showUrl.
        if (pendingReload) {
            webView?.loadUrl(showUrl ?: "")
        }
    }

}
