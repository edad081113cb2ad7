/*
 * Shows a web dialog in one of two modes. When moduleName (or its alias noticeId) is set, it
 * requests data through CouponViewModel.fetchBean. Each result stores its payload as
 * pendingNotice, reads a cached url prefix for the module and loads a fixed local page. When only
 * url is set, that url is loaded if the network is available. Resource requests are answered by
 * loadResource using the module's prefix. When a page finishes, pendingNotice is dispatched under
 * dataKey and later notices are passed to the page's "loadInitData" JS method. The close button,
 * login-triggered reload and JS interface release follow the same pattern as the survey dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.view.View
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ClickDispatchListener
import welderex.hub.CouponViewModel
import welderex.hub.DialogLoadingJob
import welderex.hub.PageCacheStore
import kotlin.Triple
import welderex.hub.ViewModelFactory
import java.io.InputStream
import kotlinx.coroutines.launch
import org.json.JSONObject

class DialogWebShow : BaseDialogFragment(), OnWelderexWebLoadListener, View.OnClickListener {

    var url: String? = null
    var moduleName: String? = null

    /**
     * Passed as the key to dispatchData when a page finishes; it may be null.
     */
    var dataKey: String? = null
    internal var webView: WelderexWebView? = null
    private var jsInterface: AdJsInterface? = null
    /**
     * Shared by the JS interface, onRequest and the observers below, so pendingNotice and the
     * prefix lookup act on one instance.
     */
    val viewModel: CouponViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())
            .get(CouponViewModel::class.java)
    }
    private var cancelable: Boolean = true

    // 推送通知弹窗：action 为请求的接口（默认 notice_data），noticeId 为通知 id（即请求用的 moduleName）
    var action: String = "notice_data"
    /**
     * Because this reads and writes moduleName directly, setting it also selects the module path
     * in initData.
     */
    var noticeId: String?
        get() = moduleName
        set(value) {
            moduleName = value
        }
    /**
     * Only takes effect if set before initViews, where setCancelable reads cancelable; for
     * example, setting it to true makes the dialog not cancelable.
     */
    var notCancelable: Boolean
        get() = !cancelable
        set(value) {
            cancelable = !value
        }

    /**
     * Full width, with the height following the page content.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_web_show
    }

    override fun initViews() {
        jsInterface =
            AdJsInterface(activity as? BaseActivity, viewModel)
        webView = WelderexWebView(
            BaseApplication.getInstance(),
            jsInterface!!,
            this
        )
        getContentView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)

        (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.MATCH_PARENT
        }.let {
            webView!!.layoutParams = it
        }
        webView!!.setScrollBarSize(0)
        jsInterface?.setWebView(webView)

        getContentView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        setCancelable(cancelable)


        getContentView().findViewById<TextView>(R.id.tv_reload).setOnClickListener(
            ClickDispatchListener(this, 3)
        )
        (activity as? BaseActivity)?.registerUserLoginListener { isLogin ->
            if (isLogin) {
                initData()
            }
        }

        WelderexLogApi.error(getLogTag(), "contetx=${webView?.context}")
    }

    override fun initData() {

        // Without a module name or a url there is nothing to show, so the dialog closes.
        if (moduleName.isNullOrEmpty() && url.isNullOrEmpty()) {
            dismiss()
            return
        }

        // If both are set, the module path wins and url is ignored.
        if (!moduleName.isNullOrEmpty()) {
            webView!!.setBackgroundColor(Color.TRANSPARENT)
            viewModel.requestLiveData.observe(viewLifecycleOwner) { result ->
                val data = result.sdata
                // A result with null sdata leaves any earlier pendingNotice in place.
                if (data != null) {
                    viewModel.pendingNotice =
                        JSONObject(result.sdata.toString())
                }


                // Decodes the cached prefix as UTF-8; missing or empty bytes give an empty prefix.
                val prefix = PageCacheStore.loadBytes(
                    moduleName ?: "oxford_learnerdict_17204",
                    "url_prefix"
                ).let {
                    if (it != null && it.isNotEmpty()) String(it, Charsets.UTF_8)
                    else
                        ""
                }
                // Set before loadUrl so that onRequest uses this prefix for the page's resource
                // requests.
                jsInterface?.urlPrefixReplacement = prefix

                // Every result reloads this fixed page, whose resources are then served through
                // onRequest.
                webView?.loadUrl("https://localhost/ad_detail.html")

            }

            // Starts the request whose result reaches the observer above; action defaults to
            // "notice_data".
            viewModel.fetchBean("npages", action, moduleName)
        } else {
            // Plain url mode, used only when no module name is set.
            if (WelderexAppRequestApi.isNetworkAvailable(
                    BaseApplication.getInstance()
                )
            ) {
                webView?.setWebViewClient(WebViewClient())
                launch { DialogLoadingJob(this@DialogWebShow) }
                webView?.loadUrl(url ?: "")
            } else {
                dismiss()
            }
        }
    }

    override fun onProgressChanged(progress: Int) {

    }

    /**
     * Serves the page's resource requests through the view model.
     */
    override fun onRequest(url: String?): InputStream? {
        // Uses the prefix set from the cache and falls back to the default module name when
        // moduleName is null.
        return viewModel.loadResource(
            url,
            jsInterface?.urlPrefixReplacement, moduleName ?: "oxford_learnerdict_17204"
        )
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {
        launch { DialogLoadingJob(this@DialogWebShow) }
        // pendingNotice is not cleared here, so every later page finish dispatches it again.
        viewModel.pendingNotice?.let {
            viewModel.dispatchData(
                dataKey,
                it,
                null,
                null,
                null,
                moduleName ?: "oxford_learnerdict_17204"
            )
        }

        // Each finished load replaces the earlier observer. It is removed with the view's lifecycle.
        viewModel.noticeLiveData.removeObservers(viewLifecycleOwner)
        // The observer is bound to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed.
        viewModel.noticeLiveData.observe(viewLifecycleOwner) { notice ->
            jsInterface?.callJsMethod("loadInitData", notice)
        }
    }


    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> {
                dismiss()
            }
        }
    }


    /**
     * Releases the JS interface once the view is gone; it is created again the next time initViews
     * runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jsInterface?.release()
    }

}
