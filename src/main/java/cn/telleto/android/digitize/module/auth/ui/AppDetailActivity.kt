/*
 * Shows an app detail and purchase screen: a web view is built at runtime, its page content is
 * served by the view model through onRequest, and a bottom bar shows either a price or a switch
 * option depending on authorization. initData4 builds the web view on the main dispatcher, updates
 * prices and authorization on the IO dispatcher, then refreshes the text and picks the visible
 * controls from the "extra_page" extra. After the first page finishes, one follow-up URL may be
 * loaded, and webLoaded then changes what onRequest returns. Authorization text is refreshed at
 * start, after the background request, on a true auth state change and on each resume.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.AppSwitchListener
import welderex.hub.AppTypeProvider
import welderex.hub.AppUrls
import welderex.hub.PreferenceDelegate
import welderex.hub.PriceClickListener
import welderex.hub.SwitchIntoV6ClickListener
import welderex.hub.SystemBarHelper
import welderex.hub.ViewModelFactory
import welderex.hub.WebLongClickListener
import welderex.hub.WordSearchViewModel2
import kotlinx.android.synthetic.main.activity_app_detail_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

class AppDetailActivity : BaseActivity(), OnWelderexWebLoadListener {

    private val appType by lazy { AppTypeProvider.get() }

    // Stored under key "095", defaults to 17204
    private var appTypeDtype: Int by PreferenceDelegate("095", 17204)

    /**
     * Passed to getAppDetailStream on every resource request; it stays false until onPageFinished
     * starts the intro load.
     */
    private var webLoaded: Boolean = false
    /**
     * Keeps the intro URL to a single load: loading it fires onPageFinished again, which would
     * otherwise load it once more.
     */
    private var initialLoadDone = false

    private var jsInterface: BigImageJsInterface? = null
    /**
     * Scoped to currentActivity, not this; it is first created when onRequest runs.
     */
    internal val viewModel by lazy {
        ViewModelProvider(currentActivity!!, ViewModelFactory()).get(WordSearchViewModel2::class.java)
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_app_detail_layout
    }

    override fun initViews() {
        // "guide_page" shows the switch button instead of the close icon and adds "&first=1" to
        // the intro URL.
        page = intent?.getStringExtra("extra_page")
        tv_switch_into_v6.setOnClickListener(SwitchIntoV6ClickListener(this, 0))
        tv_price.setOnClickListener(PriceClickListener(this, 0))
        iv_close.setOnClickListener {
            finish()
        }
        // A false auth state leaves the shown text unchanged.
        addAuthStateListener {
            if (it) {
                refreshAppAuthTxt()
            }
        }
    }

    private var page: String? = null

    override fun initData4() {
        WelderexAppPayApi.startPayService(this)
        refreshAppAuthTxt()
        launch(Dispatchers.Main) {
            // 初始化 WebView
            jsInterface = BigImageJsInterface(currentActivity)
            iv_close.setOnClickListener {
                finish()
            }
            webView = WelderexWebView(BaseApplication.getInstance(), jsInterface!!, this@AppDetailActivity).apply {
                setOnLongClickListener(WebLongClickListener())
            }
            // Cleared first so the new web view is the container's only child.
            fl_fragment_container.removeAllViews()
            fl_fragment_container.addView(webView)

            (webView?.layoutParams as FrameLayout.LayoutParams)
                .apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    height = LinearLayout.LayoutParams.MATCH_PARENT
                }.let {
                    webView!!.layoutParams = it
                }
            jsInterface?.setWebView(webView!!)
            jsInterface?.onSwitchAppListener = AppSwitchListener(this@AppDetailActivity)
            // Educational-devices-free builds load the upgrade_cdsp page and never get the intro
            // URL in onPageFinished.
            webView?.loadUrl(
                "https://localhost/" + if (WelderexAppEnvApi.isEducationalDevicesFreeApp())
                    "upgrade_cdsp/app.html" else "upgrade/app.html")

            // Both calls finish before refreshAppAuthTxt below runs, so the text reflects the
            // latest price and authorization.
            withContext(Dispatchers.IO) {
                NetworkApiRepo.instance.updateHomeModulePrice2()
                WelderexAppRequestApi.auth(listOf("4404224", "4404224"))
            }
            refreshAppAuthTxt()

            if (page == "guide_page") {
                tv_switch_into_v6.visibility = View.VISIBLE
                iv_close.visibility = View.GONE
            } else {
                tv_switch_into_v6.visibility = View.GONE
                iv_close.visibility = View.VISIBLE
            }
        }
        SystemBarHelper.tintStatusBar(this, Color.WHITE)
    }

    /**
     * Authorized hides the price; otherwise the price label gets the purchase string as HTML.
     * ll_switch is shown in both cases.
     */
    fun refreshAppAuthTxt() {
        // 设置购买信息
        if (WelderexAppAuthApi.isAuthorize("4404224", false)) {
            ll_switch.visibility = View.VISIBLE
            tv_price.visibility = View.GONE
        } else {
            ll_switch.visibility = View.VISIBLE
            tv_price.text = WelderexAppStringApi.text2Html(getString(R.string.vip_purchase_now))
        }
    }

    private var webView: WelderexWebView? = null

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    override fun onScrollChanged(scrollY: Int, scrollX: Int, oldScrollY: Int, oldScrollX: Int) {
    }

    /**
     * Each resource the page asks for is answered by the view model; a null stream comes straight
     * from it.
     */
    override fun onRequest(path: String?): InputStream? {
        return viewModel.getAppDetailStream(path, webLoaded)
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * Example: on the guide page with a network in a regular build, the first finish sets
     * webLoaded and loads introUrl plus "&first=1". Every later finish does nothing because
     * initialLoadDone is set.
     */
    override fun onPageFinished(url: String?) {
        if (WelderexAppRequestApi.isNetworkAvailable(this) && !initialLoadDone &&
                !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            webLoaded = true
            webView?.loadUrl(AppUrls.introUrl + if (page == "guide_page") "&first=1" else "")
            initialLoadDone = true
        }
    }

    /**
     * Coming back from another screen shows the current authorization state.
     */
    override fun onResume() {
        super.onResume()
        refreshAppAuthTxt()
    }
}
