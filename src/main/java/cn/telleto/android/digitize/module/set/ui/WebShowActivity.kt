/*
 * Shows a full-screen web page whose address, title, toolbar style and request handling all come
 * from intent extras. initViews builds the JS bridge and the web view and places the view in the
 * layout container. initData4 then reads the extras, loads the page and arranges the toolbar, so
 * the view must already exist when it runs. Guide images requested by the page are served from
 * local assets through onRequest, and each finished page is told the app version by script. The
 * back key either steps back through web history or leaves the activity, depending on the close
 * mode.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ActivityClickListener
import welderex.hub.AppVersionHelper
import welderex.hub.AssetsImageLoader
import welderex.hub.CloseClickListener
import welderex.hub.ShowLongClickListener
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Shows one WelderexWebView configured entirely from intent extras. It also answers its resource
 * requests (onRequest) and receives page callbacks through OnWelderexWebLoadListener.
 */
class WebShowActivity : BaseActivity(), OnWelderexWebLoadListener {
    /**
     * Created in initViews, given the optional applet details, and handed the web view once that
     * view is attached.
     */
    private var jsInterface: BigImageJsInterface? = null
    /**
     * Null until initViews runs; the null-safe calls elsewhere quietly skip work if it was never
     * built.
     */
    private var webView: WelderexWebView? = null

    private var url: String? = null
    private var title: String? = null
    /**
     * When false, initData4 swaps in a plain WebViewClient, and it does so after loadUrl has
     * already been called.
     */
    private var needIntercept = true
    private var searchKey: String? = null

    /**
     * "google" or "wiki" replaces url with a search built from searchKey; any other value leaves
     * url as passed.
     */
    private var site: String? = null

    /**
     * Picks the toolbar arrangement ("0" to "5"; other values leave the inflated layout as is) and
     * decides whether back walks web history ("2" only).
     */
    private var closeMode = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_webview
    }

    override fun initViews() {
        jsInterface = BigImageJsInterface(currentActivity)
        // An absent extra leaves appletsDetailsInfo untouched, an empty string sets it to null,
        // and JSON that fails to parse is logged and also gives null.
        val appletJson = intent.getStringExtra("extra_applet_json")
        if (appletJson != null) {
            runCatching {
                jsInterface?.appletsDetailsInfo = (
                    if (appletJson.isNotEmpty()) {
                        // 解析失败时记录日志并返回 null
                        runCatching {
                            WelderexAppJsonApi.moshi
                                .adapter(TikuzhanRequestBean.AppletsDetailsInfo::class.java)
                                .nullSafe()
                                .fromJson(appletJson)
                        }.onFailure {
                            WelderexLogApi.exception(
                                "WelderexAppJsonApi", it,
                                "fromJson() jsonStr=$appletJson type=${TikuzhanRequestBean.AppletsDetailsInfo::class.java}"
                            )
                        }.getOrNull()
                    } else {
                        null
                    }
                )
            }
        }

        (findViewById<View>(R.id.iv_close) as ImageView).setOnClickListener(CloseClickListener(this, 3))
        (findViewById<View>(R.id.iv_back) as ImageView?)?.setOnClickListener(ActivityClickListener(this, 3))

        // The view is built on the application context rather than the activity, and it receives
        // this activity as its load listener.
        webView = WelderexWebView(BaseApplication.getInstance(), jsInterface!!, this).also {
            it.setOnLongClickListener(ShowLongClickListener())
        }
        // The container is emptied first so that only this view fills it. The FrameLayout params
        // that addView assigned are then widened to match the parent on both axes.
        findViewById<FrameLayout>(R.id.webview_content)!!.let {
            it.removeAllViews()
            it.addView(webView!!)
            (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }.apply {
                webView!!.layoutParams = this
            }
        }

        jsInterface?.setWebView(webView)
    }

    override fun initData4() {
        // A missing close mode falls back to "0", and a missing intercept flag defaults to true.
        closeMode = intent.getStringExtra("extra_close_mode") ?: "0"
        url = intent.getStringExtra("extra_show_url")
        title = intent.getStringExtra("extra_show_title")
        searchKey = intent.getStringExtra("extra_search_key")
        needIntercept = intent.getBooleanExtra("extra_need_intercept", true)

        site = intent.getStringExtra("extra_web_site")
        // A recognised site overrides extra_show_url. A null searchKey is appended as the text
        // "null".
        if (!site.isNullOrEmpty()) {
            if (site == "google") {
                this.url = "https://translate.google.cn/m/translate#en/zh-CN/" + searchKey
            }else if (site == "wiki") {
                this.url = "https://en.m.wikipedia.org/wiki/" + searchKey
            }
        }

        // A missing url makes the view load an empty string.
        webView?.loadUrl(url ?: "")

        if (!needIntercept) {
            webView?.apply {
                webViewClient = WebViewClient()
            }
        }

        // Modes "0" and "2" show the toolbar with a back arrow, and "1" shows it with a close icon
        // on the back button. Mode "3" shows the toolbar without that button, "4" hides the
        // toolbar and shows only iv_close, and "5" hides both.
        when (closeMode) {
            "0" -> {
                (findViewById<View>(R.id.iv_close) as ImageView).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout)!!.visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).setImageResource(R.drawable.ic_common_back)

            }
            "1" -> {
                (findViewById<View>(R.id.iv_close) as ImageView).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout)!!.visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).setImageResource(R.drawable.ic_title_close)
            }
            "2" -> {
                (findViewById<View>(R.id.iv_close) as ImageView).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout)!!.visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).setImageResource(R.drawable.ic_common_back)
            }
            "3" -> {
                (findViewById<View>(R.id.iv_close) as ImageView).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout)!!.visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_back) as ImageView).visibility = View.GONE

            }
            "4" -> {
                (findViewById<View>(R.id.iv_close) as ImageView).visibility = View.VISIBLE
                findViewById<View>(R.id.include_toolbar_layout)!!.visibility = View.GONE
            }
            "5" -> {
                (findViewById<View>(R.id.iv_close) as ImageView).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout)!!.visibility = View.GONE
            }
        }

        // A supplied title wins. Otherwise the toolbar follows the page's own title as it arrives
        // and ignores empty ones.
        if (!title.isNullOrEmpty()) {
            (findViewById<View>(R.id.tv_toolbar_title) as TextView).text = title
        } else {
            webView?.setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(webView: WebView, title: String) {
                    super.onReceivedTitle(webView, title)
                    if (title.isNotEmpty()) {
                        (findViewById<View>(R.id.tv_toolbar_title) as TextView).text = title
                    }
                }
            })
        }
    }

    override fun getStatisticLabel(): String? {
        // A null title gives the label "app_41_null".
        return "app_41_$title"
    }

    /**
     * Only URLs containing "guide/" are served. The single character before the last ".png" is
     * read as the asset index, so ".../guide/step3.png" loads asset image 3, and step12.png would
     * read only 2. Other URLs, empty bytes, or a thrown exception (no ".png", or a non-digit
     * before it) give null, and the exception is logged.
     */
    override fun onRequest(url: String?): InputStream? {
        try {
            if (!url.isNullOrEmpty() && url.contains("guide/")) {
                val indexC = url.lastIndexOf(".png")
                val numAssetsStr = url.substring(indexC - 1, indexC) //取 .png 前的一位数字作为图片序号
                val bytes = AssetsImageLoader.Companion.getAssetsImage(numAssetsStr.toInt(), currentActivity)
                if (bytes != null && bytes.isNotEmpty()) {
                    return ByteArrayInputStream(bytes)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return null
    }

    /**
     * Page start, progress, scroll and scale callbacks are accepted and ignored.
     */
    override fun onPageStarted(url: String?) {
    }

    /**
     * After each page load, calls the page's refreshAppVersion function with {"version":"V
     * <versionName>"}. A JSON error is logged and the call is skipped.
     */
    override fun onPageFinished(url: String?) {
        try {
            val appVersion = StringBuilder("V ")
                    .append(AppVersionHelper.VersionUtils.getVersionName())

            val jsonObjectVersion = JSONObject()
            jsonObjectVersion.put("version", appVersion.toString())

            val strCallVersion = StringBuilder("javascript:refreshAppVersion(")
                    .append(jsonObjectVersion.toString())
                    .append(");")

            webView?.loadUrl(strCallVersion.toString())
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun onProgressChanged(newProgress: Int) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed here and routed through handleBackPress; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun handleBackPress() {
        // Only close mode "2" with available history goes back a page. Every other case leaves
        // through onBackPressed.
        if ("2" == closeMode && closeMode.isNotEmpty() && webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The web view is released after the base activity's own teardown.
        webView?.release()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }
}
