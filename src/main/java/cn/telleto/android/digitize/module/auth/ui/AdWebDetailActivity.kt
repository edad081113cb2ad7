/*
 * Hosts a WebView page for promotions, red packets and coupon lists. The launching intent chooses
 * the action, the promotion id, the close-button mode and the extra data handed to the page.
 * initViews reads those extras and builds the WebView and AdJsInterface. initData4 uses them to
 * ask CouponViewModel for data; a successful response loads a local page whose resource requests
 * go back to the view model through onRequest. When the page has finished loading, the pending
 * notice is dispatched, and the resulting JSON is passed to the page's loadInitData function.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.CloseClickHandler
import welderex.hub.CouponViewModel
import welderex.hub.LongClickHandler
import welderex.hub.OperationAdDao
import welderex.hub.PageCacheStore
import welderex.hub.ReloadClickListener
import welderex.hub.StudyViewModelFactory
import java.io.InputStream
import kotlinx.android.synthetic.main.activity_ad_web.*
import org.json.JSONObject

/**
 * 活动、红包与优惠券的网页页面
 */
class AdWebDetailActivity : BaseActivity(), OnWelderexWebLoadListener {

    // 活动id
    internal var noticeId = 0

    private var action: String? = null
    private var oriPrice: String? = null
    /**
     * Passed unchanged to dispatchData together with oriPrice and couponsData once the page has
     * finished.
     */
    private var grants: ArrayList<String>? = null
    private var couponsData: String? = null
    private var showTitle: String? = null
    /**
     * An unknown mode matches no branch in initViews, so the layout's default button visibility
     * stays as it is.
     */
    private var closeMode: String = "0"

    override fun getLayoutId(): Int = R.layout.activity_ad_web

    /**
     * Built in code rather than inflated, so it stays null until initViews runs, which is why
     * every use checks or asserts it.
     */
    private var webView: WelderexWebView? = null
    /**
     * Holds the WebView and the URL prefix, which onRequest later passes to loadResource.
     */
    private var jsInterface: AdJsInterface? = null
    private val viewModel: CouponViewModel by lazy {
        ViewModelProvider(this).get(CouponViewModel::class.java)
    }
    /**
     * Only created when the page triggers the daily word study callback.
     */
    private val studyViewModel by lazy {
        ViewModelProvider(this, StudyViewModelFactory()).get(StudyViewModel::class.java)
    }

    /**
     * Declared as an extension inside the companion, so it runs with the activity as receiver and
     * reads its noticeId, jsInterface and webView.
     */
    companion object {
        /**
         * 加载活动详情页面
         */
        private fun AdWebDetailActivity.loadAdPage() {
            // 页面的 URL前缀
            val urlPrefix = PageCacheStore.getBytes(noticeId.toString(), "url_prefix")
            // When no prefix is cached for this noticeId nothing is loaded, and the views stay as
            // loadData left them, with the loading indicator showing.
            if (urlPrefix != null) {
                // An empty cached array gives an empty prefix but still loads the page.
                val pre = if (urlPrefix.isNotEmpty()) String(urlPrefix, Charsets.UTF_8) else ""
                setViewVisibility(isShowWebView = true, isShowReLoadButton = false, isShowEmptyIcon = false, isLoading = false)

                // 设置接口的 前缀
                jsInterface?.urlPrefixReplacement = pre

                // The URL is fixed; what the page actually receives is decided in onRequest using
                // the prefix set above.
                webView?.loadUrl("https://localhost/ad_detail.html")
            }
        }
    }

    override fun initData4() {
        // Every list action forces noticeId to 1, and only notice_data keeps the intent's id and
        // looks up the promotion title; coupon_get only sets a title and fetches nothing, and a
        // null or unknown action does nothing.
        when (action) {
            "notice_data" -> {
                // 查找活动信息
                val ad: AppPromotionInfo? = OperationAdDao.getAdInfo(noticeId.toString())
                if (ad != null) {
                    if (!ad.title.isNullOrEmpty()) {
                        tv_toolbar_title.text = ad.title.toString()
                    } else {
                        tv_toolbar_title.text = showTitle
                        WelderexLogApi.error(getLogTag(), "警告：活动没有配置标题！")
                    }
                } else {
                    tv_toolbar_title.text = showTitle
                    WelderexLogApi.error(getLogTag(), "警告：活动id不存在！")
                }
                // The key passed here also decides, inside loadData, whether an empty response
                // shows the empty icon.
                loadData("npages")
            }
            "coupon_hongbao_list" -> {
                noticeId = 1
                tv_toolbar_title.text = getString(R.string.web_title_coupon_hongbao)
                loadData("hongbaopages")
            }
            "hongbao_list" -> {
                noticeId = 1
                tv_toolbar_title.text = getString(R.string.web_title_hongbao)
                viewModel.hongbaoTag = false // 清除红包红点
                loadData("hongbaopages")
            }
            "coupon_list" -> {
                noticeId = 1
                tv_toolbar_title.text = getString(R.string.web_title_conpun)
                viewModel.couponTag = false // 清除优惠卷红点
                loadData("hongbaopages")
            }
            "coupon_get" -> tv_toolbar_title.text = getString(R.string.web_title_hongbao)
        }
    }

    override fun initViews() {
        val noticeIdStr = intent.getStringExtra("extra_notice_id")
        // A missing or empty extra gives 0; a non-numeric string makes toInt throw
        // NumberFormatException.
        noticeId = when {
            noticeIdStr.isNullOrEmpty() -> 0
            else -> noticeIdStr.toInt()
        }

        action = intent.getStringExtra("extra_action") // 要加载的页面
        oriPrice = intent.getStringExtra("extra_ori_price")
        grants = intent.getStringArrayListExtra("extra_grants")
        couponsData = intent.getStringExtra("extra_coupons_data")
        showTitle = intent.getStringExtra("extra_show_title") ?: getString(R.string.web_title_event) // 没有活动或活动未配置标题时显示的标题
        closeMode = intent.getStringExtra("extra_close_mode") ?: "0" // 关闭按键的模式, 默认为返回按钮

        tv_toolbar_title.text = showTitle
        // The default title set above is replaced here for the two list actions, and initData4
        // sets the title again afterwards.
        val action = intent.getStringExtra("extra_action")
        when (action) {
            "hongbao_list" -> {
                tv_toolbar_title.text = getString(R.string.web_title_hongbao)
                setEmptyIcon(action)
            }
            "coupon_list" -> {
                tv_toolbar_title.text = getString(R.string.web_title_conpun)
                setEmptyIcon(action)
            }
        }

        // The interface is built first because the WebView constructor takes it; the WebView is
        // given back to it further down so each can reach the other.
        jsInterface = AdJsInterface(currentActivity, viewModel)
        // The application instance is used as the WebView's context.
        webView = WelderexWebView(BaseApplication.instance, jsInterface!!, this).apply {
            setOnLongClickListener(LongClickHandler())
        }

        // 清空所有子View
        webview_content.removeAllViews()

        // 添加View
        webview_content.addView(webView)

        // 设置宽高
        val params = webView!!.layoutParams as FrameLayout.LayoutParams
        // addView gave the WebView default params from webview_content; they are cast and widened
        // so the WebView fills the container.
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params

        // 为JS接口设置WebView
        jsInterface?.webView = webView!!

        // 接口回调
        jsInterface?.onDailyWordStudyCallback = {
            studyViewModel.getDailyWordUwidList(FuluWebOpener(this))
        }

        tv_reload.setOnClickListener(ReloadClickListener(this, 0))
        iv_close.setOnClickListener(CloseClickHandler(this, 0))

        // After a login change reports true, initData4 runs again and refetches the page data.
        this.registerUserLoginListener { if (it) initData4() }

        WelderexLogApi.error(getLogTag(), "活动id: $noticeId mAction: ${this.action}")

        // Modes 0 and 1 differ only in the back icon; modes 3, 4 and 5 hide the back button or the
        // whole toolbar, and only mode 4 shows the floating close button.
        when (closeMode) {
            "0" -> {
                // 默认为返回按钮
                iv_close.visibility = View.GONE
                include_toolbar_layout.visibility = View.VISIBLE
                iv_back.visibility = View.VISIBLE
                iv_back.setImageResource(R.drawable.ic_common_back)
            }
            "1" -> {
                // 返回按钮变为闭合按钮
                iv_close.visibility = View.GONE
                include_toolbar_layout.visibility = View.VISIBLE
                iv_back.visibility = View.VISIBLE
                iv_back.setImageResource(R.drawable.ic_title_close)
            }
            "3" -> {
                // 没有任何按钮
                iv_close.visibility = View.GONE
                include_toolbar_layout.visibility = View.VISIBLE
                iv_back.visibility = View.GONE
            }
            "4" -> {
                // 显示浮动的 闭合按钮
                iv_close.visibility = View.VISIBLE
                include_toolbar_layout.visibility = View.GONE
            }

            "5" -> {
                iv_close.visibility = View.GONE
                include_toolbar_layout.visibility = View.GONE
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadData(key: String) {
        // Only notice_data sends its real id; the list actions send 0 even though initData4 set
        // noticeId to 1.
        val adId = if (action == "notice_data") noticeId else 0
        // The loading indicator stays visible until the response arrives.
        setViewVisibility(isShowWebView = false, isShowReLoadButton = false, isShowEmptyIcon = false, isLoading = true)
        // The observer is registered only on the first call, so its lambda keeps that call's key;
        // reruns of initData4 keep the same action and therefore the same key.
        if (!viewModel.requestLiveData.hasObservers()) viewModel.requestLiveData.observe(this, Observer {
            val bean = it as BaseRequestBean
            // State 1 is the only one treated as success; any other state shows the reload button.
            if (bean.state == 1) {
                // An empty sdata leaves pendingNotice as an earlier response set it.
                if (!bean.sdata?.toString().isNullOrEmpty()) {
                    viewModel.pendingNotice = JSONObject(bean.sdata.toString())
                }

                if (key == "hongbaopages") {
                    val notice = viewModel.pendingNotice
                    // For list pages, a missing notice or an empty JSON object such as {} (length
                    // 0) shows the empty icon instead of loading the page.
                    if (notice == null || notice.length() == 0) {
                        setViewVisibility(isShowWebView = false, isShowReLoadButton = false, isShowEmptyIcon = true, isLoading = false)
                        return@Observer
                    } else {
                        loadAdPage()
                    }
                } else {
                    loadAdPage()
                }
            } else {
                setViewVisibility(isShowWebView = false, isShowReLoadButton = true, isShowEmptyIcon = false, isLoading = false)
            }
        })
        // action.toString() sends the text "null" when no action was given.
        viewModel.fetchBean(key, action.toString(), adId.toString())
    }

    /**
     * 设置空图标
     */
    private fun setEmptyIcon(action: String?) {
        // Only the two list actions get an icon here; setViewVisibility also picks one for
        // coupon_hongbao_list when the empty state is shown.
        when (action) {
            "hongbao_list" -> {
                iv_empty_icon.setImageResource(R.drawable.icon_no_hb)
            }
            "coupon_list" -> {
                iv_empty_icon.setImageResource(R.drawable.icon_no_coupon)
            }
        }
    }

    /**
     * 设置 WebView 等 View 的可见性
     */
    private fun setViewVisibility(isShowWebView: Boolean, isShowReLoadButton: Boolean, isShowEmptyIcon: Boolean, isLoading: Boolean) {
        // The WebView is skipped while it is still null, but the other views are still updated.
        if (webView != null) {
            webView?.visibility = if (isShowWebView) View.VISIBLE else View.GONE
        }
        ll_loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        tv_reload.visibility = if (isShowReLoadButton) View.VISIBLE else View.GONE
        iv_empty_icon.visibility = if (isShowEmptyIcon) View.VISIBLE else View.GONE
        if (isShowEmptyIcon) {
            // The icon is chosen again each time the empty state is shown, so coupon_hongbao_list,
            // which initViews gives no icon, also gets the coupon image.
            when (action) {
                "hongbao_list" -> {
                    iv_empty_icon.setImageResource(R.drawable.icon_no_hb)
                }
                "coupon_list", "coupon_hongbao_list" -> {
                    iv_empty_icon.setImageResource(R.drawable.icon_no_coupon)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPageFinished(url: String?) {
        val notice = viewModel.pendingNotice
        // Data is dispatched only once the page has finished, so loadInitData reaches a loaded
        // page. If no notice is pending, nothing is dispatched; the observer is added only once.
        if (notice != null) {
            viewModel.dispatchData(action.toString(), notice, oriPrice, grants, couponsData.toString(), noticeId.toString())
        }
        // Each object this LiveData delivers shows the WebView, hides the loading indicator and
        // goes to the page's loadInitData.
        if (!viewModel.noticeLiveData.hasObservers()) viewModel.noticeLiveData.observe(this, Observer { data ->
            val jsonObject = data as JSONObject
            setViewVisibility(isShowWebView = true, isShowReLoadButton = false, isShowEmptyIcon = false, isLoading = false)
            jsInterface?.callJsMethod("loadInitData", jsonObject)
        })
    }

    override fun onBackPressed() {
        // Web history is stepped back first, and the activity only finishes once the WebView has
        // no page to return to.
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jsInterface != null) {
                // For the two list pages, while the reload button is hidden, back is handed to the
                // page's clickBackButton and the key is consumed; in every other case the system
                // handles it.
                if (!action.isNullOrEmpty() && (action == "coupon_list" || action == "hongbao_list") && /*不是失败状态*/ tv_reload.visibility == View.GONE) {
                    if (webView != null) {
                        // 调用JS方法
                        jsInterface?.callJsMethod("clickBackButton")
                        // 跳过系统back逻辑
                        return true
                    }
                }
                // 执行系统的back操作逻辑
                super.onKeyDown(keyCode, event)
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Scroll and scale changes from the WebView are ignored here.
     */
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onPageStarted(url: String?) {
        // The WebView and the loading indicator are shown together while the page loads; the
        // indicator is only hidden once the notice data arrives.
        setViewVisibility(isShowWebView = true, isShowReLoadButton = false, isShowEmptyIcon = false, isLoading = true)
    }

    override fun onRequest(url: String?): InputStream? {
        // Every resource the page requests is resolved by the view model from the request URL, the
        // current prefix and the promotion id.
        return viewModel.loadResource(url, jsInterface?.urlPrefixReplacement, noticeId.toString())
    }

    /**
     * Progress updates are ignored, since the loading indicator is driven by page start and data
     * delivery instead.
     */
    override fun onProgressChanged(newProgress: Int) {

    }
}
