/*
 * Hosts a WebView page for promotion, coupon and hongbao content. initData4 reads the intent
 * extras, sets up the toolbar and starts loadPageData, which fetches resource data on the IO
 * dispatcher and then loads a fixed local URL. WebView requests for that page go through
 * onRequest, which hands them to AdWebBridge with the URL prefix that loadPageData stored in the
 * bridge. When the page finishes loading, the fetched clientData is pushed to the page through the
 * bridge. Activity results deliver picked files and QR scan content back to the page, and on list
 * pages the back key is passed to the page.
 */
package com.welderex.framework.repo.operation.widget

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.AdWebBridge
import welderex.hub.AppResourceStore
import welderex.hub.CaptureClickListener
import welderex.hub.ClickDispatcher4
import welderex.hub.FlashClickListener
import welderex.hub.OperationAdDao
import welderex.hub.PromotionPageBinding
import welderex.hub.WebLongClickListener
import welderex.hub.setVisible

import java.io.InputStream
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class AppPromotionPageActivity : AppBaseViewBindingActivity<PromotionPageBinding>(), OnWelderexWebLoadListener {

    /**
     * Starts as the parsed "extra_notice_id" value, with null or empty giving 0.
     * setupToolbarByAction sets it to 1 for the three list actions. Its string form is the key for
     * resource lookups and web requests.
     */
    private var noticeId = DEFAULT_ID
    private var showTitle: String? = null
    /**
     * Read by setupToolbarCloseMode; only "0", "1", "3", "4" and "5" change the toolbar, so any
     * other value leaves the layout's defaults.
     */
    private var closeMode = "0"
    private var webView: WelderexWebView? = null
    private var jsBridge: AdWebBridge? = null
    /**
     * Set by loadPageData from the fetched entity; onPageFinished sends init data only when it is
     * non-null.
     */
    private var clientData: JSONObject? = null
    /**
     * Held between onShowFileChooser and the request 1001 result, then cleared so the page gets
     * only one answer per chooser.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    internal var action: String? = null
    private var oriPrice: String? = null
    private var grants: ArrayList<String>? = null
    private var couponsData: String? = null


    companion object {
        const val DEFAULT_ID = 0
    }

    override fun initData4() {
        intent?.run {
            val nid = getStringExtra("extra_notice_id")
            noticeId = if (nid.isNullOrEmpty()) 0 else nid.toInt()
            action = getStringExtra("extra_action")
            oriPrice = getStringExtra("extra_ori_price")
            grants = getStringArrayListExtra("extra_grants")
            couponsData = getStringExtra("extra_coupons_data")
            showTitle = getStringExtra("extra_show_title") ?: getString(R.string.hub_title_promotion)
            closeMode = getStringExtra("extra_close_mode") ?: "0"
            WelderexLogApi.nLog("$logTag->nid=$nid action=$action spotPrice=$oriPrice showTitle=$showTitle closeMode=$closeMode ")
        }
        binding.tvToolbarTitle.setText(showTitle)
        // Runs after the title from the extras is set, so for coupon and hongbao actions its title
        // wins. It reads "extra_action" again from the intent rather than the field.
        setupToolbarByAction()
        setupToolbarCloseMode()
        // Actions not listed here, such as "coupon_get" or null, load no page data, so the loading
        // views keep whatever state they start with.
        when (action) {
            "notice_data" -> {
                // For notice_data the stored ad's title replaces the extra title when it is
                // non-empty. A missing ad still loads the page, it is only logged.
                val adInfo = OperationAdDao.getAdInfo(noticeId.toString())
                if (adInfo != null) {
                    val title = adInfo.title
                    if (!title.isNullOrEmpty()) {
                        binding.tvToolbarTitle.setText(title)
                    } else {
                        binding.tvToolbarTitle.setText(showTitle)
                        WelderexLogApi.wLog("$logTag->promotion nid=$noticeId no title!")
                    }
                } else {
                    binding.tvToolbarTitle.setText(showTitle)
                    WelderexLogApi.eLog("$logTag->promotion nid=$noticeId does not exist!")
                }
                loadPageData("npages")
            }
            "hongbao_list", "coupon_list" -> loadPageData("hongbaopages")
            "coupon_hongbao_list" -> loadPageData("hongbaopages")
        }
        // After a login, a callback the page registered is called once with isLogin "1" and then
        // cleared, so a later login does not call it again.
        registerUserLoginListener { isLogin: Boolean ->
            jsBridge?.apply {
                if (isLogin && !loginCallback.isNullOrEmpty()) {
                    callJsMethod(loginCallback!!, JSONObject().put("isLogin", "1"))
                    loginCallback = null
                }
            }
        }
    }

    private fun setupToolbarByAction() {
        when (intent.getStringExtra("extra_action")) {
            "coupon_hongbao_list" -> {
                binding.tvToolbarTitle.setText(getString(R.string.hub_title_coupon_hongbao))
                noticeId = 1
            }
            "coupon_list" -> {
                binding.tvToolbarTitle.setText(getString(R.string.hub_title_conpun))
                noticeId = 1
                binding.ivEmptyIcon.setImageResource(R.drawable.base_ic_no_coupon)
            }
            "coupon_get" -> binding.tvToolbarTitle.setText(getString(R.string.hub_title_hongbao))
            "hongbao_list" -> {
                binding.tvToolbarTitle.setText(getString(R.string.hub_title_hongbao))
                noticeId = 1
                binding.ivEmptyIcon.setImageResource(R.drawable.base_ic_no_hb)
            }
        }
    }

    private fun setupToolbarCloseMode() {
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
    }

    override fun initViews() {
        jsBridge = AdWebBridge(this)
        val appCtx = AppBaseApplication.getInstance()
        webView = WelderexWebView(appCtx, jsBridge!!, this).apply {
            webChromeClient = ChromeClient()
            setOnLongClickListener(WebLongClickListener())
            binding.webviewContainer.run {
                removeAllViews()
                addView(this@apply)
            }
            // The cast works only if the container gave the view FrameLayout.LayoutParams when it
            // was added above; other params would throw ClassCastException.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            jsBridge?.webView = this
        }
        binding.tvReload.setOnClickListener(FlashClickListener(this, 5))
        binding.ivToolbarBack.setOnClickListener(CaptureClickListener(this, 3))
        binding.ivToolbarClose.setOnClickListener(ClickDispatcher4(this, 5))
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        val color = Color.parseColor(WelderexAppEnvApi.getThemeColor())
        binding.progressView.setColor(color)
    }

    /**
     * Shows the WebView together with the loading indicator while the page loads.
     */
    override fun onPageStarted(url: String?) = showLoadingState(true, false, false, true)

    override fun onPageFinished(url: String?) {
        // If clientData is still null here, nothing is sent and the loading indicator stays
        // visible.
        launch {
            if (clientData != null) {
                withContext(Dispatchers.IO) {
                    jsBridge?.sendInitData(action, clientData!!, oriPrice, grants, couponsData, noticeId.toString())
                }
                showLoadingState(true, false, false, false)
            }
        }

    }


    override fun onProgressChanged(progress: Int) {}

    inner class ChromeClient : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            // A non-empty page title overrides any toolbar title set earlier from the extras or
            // the ad data.
            if (title.isNotEmpty()) binding.tvToolbarTitle.setText(title)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Stored before the chooser opens so onActivityResult can answer it. Returning true
            // tells WebView the activity will answer, while false after an exception leaves it to
            // WebView.
            fileUploadCallback = filePathCallback
            return try {
                WelderexLogApi.nLog("onShowFileChooser() onActivityResult onShowFileChooser type==${fileChooserParams.acceptTypes.joinToString(",")}")
                val intent = fileChooserParams.createIntent()
                if (intent.type != null && !intent.type!!.contains("/")) {
                    val type = fileChooserParams.acceptTypes.joinToString(",")
                    if (type.contains("doc")) intent.type = "application/msword"
                    else if (type.contains("video")) intent.type = "video/*"
                    else intent.type = "application/*"
                }
                WelderexLogApi.nLog("$logTag onShowFileChooser() type=${intent.type}")
                // 1001 is the request code that onActivityResult matches for file results.
                startActivityForResult(intent, 1001)
                true
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                fileUploadCallback = null
                false
            }
        }
    }

    /**
     * Every WebView request is passed to the bridge with the stored URL prefix and the notice id.
     * It gives null when no bridge exists.
     */
    override fun onRequest(url: String?): InputStream? =
        jsBridge?.let { AdWebBridge.handleWebViewRequest(url, it.pendingCallback, noticeId.toString()) }

    internal fun loadPageData(at: String) {
        // Only notice_data sends its notice id as the ad id; every other action sends "0".
        var adId = 0
        if ("notice_data" == action) adId = noticeId
        launch {
            showLoadingState(false, false, false, true)
            val resourceEntity = withContext(Dispatchers.IO) {
                // "npages" sends the nid of every stored ad, "hongbaopages" sends the fixed list
                // "1", and any other page name sends null.
                val adIds = when {
                    "npages" == at -> ArrayList<String>().apply {
                        OperationAdDao.loadAdList()?.forEach { add(it.nid.toString()) }
                    }
                    "hongbaopages" == at -> arrayListOf("1")
                    else -> null
                }
                WelderexAppRequestApi.getPricePageResource(at, adIds)
                // This call is the last expression in the block, so its result becomes
                // resourceEntity.
                WelderexAppRequestApi.getPromotionPersonalData(action.toString(), adId.toString())
            }
            // A null entity or any state other than 1 shows only the reload button, and the page
            // is not loaded.
            if (resourceEntity == null || resourceEntity.state != 1) {
                showLoadingState(false, true, false, false)
                return@launch
            }
            clientData = resourceEntity.clientData
            // A hongbao page without client data shows the empty icon instead of a blank WebView.
            if (at == "hongbaopages" && clientData == null) { //如果是红包页面
                showLoadingState(false, false, true, false)
                return@launch
            }
            var urlPrefix = withContext(Dispatchers.IO) {
                // For the list actions this looks up key "1", because setupToolbarByAction set
                // noticeId to 1.
                AppResourceStore.Companion.loadResource(noticeId.toString(), "url_prefix")
                    ?.let { WelderexAppStringApi.getSafeString(it) }
            }
            // onRequest reads this value, so it has to be set before loadUrl starts the requests.
            jsBridge?.pendingCallback = urlPrefix
            showLoadingState(true, false, false, false)
            webView?.loadUrl("https://localhost/ad_detail.html")
        }
    }

    private fun showLoadingState(
        webview: Boolean, error: Boolean,
        empty: Boolean, loading: Boolean,
    ) {
        // Each flag sets one view's visibility. For example, (false, true, false, false) hides the
        // WebView and shows only the reload button.
        webView?.setVisible(webview)
        binding.llLoading.setVisible(loading)
        binding.tvReload.setVisible(error)
        binding.ivEmptyIcon.setVisible(empty)
        if (empty) {
            // The icon follows the action, matching what setupToolbarByAction chose for the list
            // pages.
            when (action) {
                "coupon_list", "coupon_hongbao_list" ->
                    binding.ivEmptyIcon.setImageResource(R.drawable.base_ic_no_coupon)
                "hongbao_list" ->
                    binding.ivEmptyIcon.setImageResource(R.drawable.base_ic_no_hb)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WelderexLogApi.nLog("$logTag->onActivityResult() requestCode=$requestCode resultCode=$resultCode data=${data?.dataString}")
        // A result with request code 1002 carries the scanned text in "extra_qr_code_content"; a
        // non-empty value is sent to the bridge's scanCallback.
        if (requestCode == 1002) {
            val content = data?.getStringExtra("extra_qr_code_content")
            WelderexLogApi.nLog("$logTag->onActivityResult() qrCodeContent=$content qrCodeSuccessCallback=${jsBridge?.scanCallback}")
            if (!content.isNullOrEmpty()) {
                webView?.apply {
                    callJsMethod(jsBridge?.scanCallback, JSONObject().put("code", content))
                }
            }
        } else if (requestCode == 1001) {
            // With no stored callback there is nothing to answer, so the result is only logged.
            if (fileUploadCallback == null) {
                return WelderexLogApi.eLog("$logTag->onActivityResult() failed fileUploadCallback is null")
            }
            var results: Array<Uri>? = null
            // Only one URI, from dataString, is passed back. A cancelled pick or one without data
            // gives null, and that null is still sent so WebView can finish the pending request.
            if (resultCode == RESULT_OK && data != null) {
                data.dataString?.let { results = arrayOf(Uri.parse(it)) }
            }
            if (results != null) {
                WelderexLogApi.nLog("$logTag->onActivityResult() onReceiveValue() data size=" + results?.size)
                fileUploadCallback?.onReceiveValue(results)
            } else {
                WelderexLogApi.nLog("$logTag->onActivityResult() onReceiveValue() data is null")
                fileUploadCallback?.onReceiveValue(null)
                fileUploadCallback = null
            }
            // Cleared on both paths so that a second result cannot reach the same callback.
            fileUploadCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroy() {
        // The bridge is released before super.onDestroy. The auth request runs as a task through
        // WelderexAppThreadApi.executeTask.
        jsBridge?.release()
        WelderexAppThreadApi.executeTask { WelderexAppRequestApi.auth() }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && jsBridge != null) {
            // On coupon/hongbao list pages the web page handles the back key itself
            var backPressedToJs = !action.isNullOrEmpty()
                    && (action == "coupon_list" || action == "hongbao_list") &&
                    binding.tvReload.visibility == View.GONE && webView != null
            // For example, on "coupon_list" with the reload button gone, "clickBackButton" is
            // posted to the page and true is returned, so super is skipped and the activity stays
            // open.
            if (backPressedToJs) {
                jsBridge?.let { bridge ->
                    bridge.webView?.post(Runnable { bridge.webView?.callJsMethod("clickBackButton") })
                }
            }
            return backPressedToJs || super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

}
