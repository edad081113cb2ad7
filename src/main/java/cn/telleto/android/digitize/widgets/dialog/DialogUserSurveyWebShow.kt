/*
 * Shows a web page in a full-screen dialog. initViews creates a WelderexWebView with an
 * AdJsInterface and the shared CouponViewModel, adds it to the layout, and wires up the close,
 * reload and login callbacks. initData then loads the url only when one is set and the network is
 * available; otherwise it dismisses the dialog. The dialog is the web view's load listener, so
 * resource requests go through the view model's loadResource. Each finished page is re-subscribed
 * to the view model's notices, which are passed to the page's "loadInitData" JS method. The JS
 * interface can close the dialog and is released when the view is destroyed.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ClickHandler3
import welderex.hub.CouponViewModel
import welderex.hub.DialogUserSurveyWebJob
import welderex.hub.PrefDelegate
import kotlin.Triple
import welderex.hub.ViewModelFactory
import java.io.InputStream
import kotlinx.coroutines.launch

class DialogUserSurveyWebShow : BaseDialogFragment(), OnWelderexWebLoadListener, View.OnClickListener {

    var url: String? = null

    /** 购买成功后弹出的问卷（由购买页设置） */
    var fromPurchase: Boolean = false
    internal var webView: WelderexWebView? = null
    private var jsInterface: AdJsInterface? = null
    /**
     * Scoped to this fragment, and shared by the JS interface and onRequest, so both see the same
     * view model state.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this, ViewModelFactory())
            .get(CouponViewModel::class.java)
    }
    /**
     * Nothing in this class changes it, so setCancelable in initViews always receives true.
     */
    private var cancelable: Boolean = true

    /**
     * Fills the window in both directions; the third value, 0.7f, is passed to the base dialog as
     * is.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            0.7f
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_web_user_survey
    }

    override fun initViews() {
        jsInterface = AdJsInterface(activity as? BaseActivity, viewModelLazy)
        // Uses the application instance rather than the activity as its context, and passes this
        // dialog as the load listener so the page callbacks below fire here.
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

        // Lets the page close the dialog through the JS bridge.
        jsInterface?.onActiveDialogActionCallback = {
            dismiss()
        }

        getContentView().findViewById<ImageView>(R.id.fab_close).setOnClickListener(this)
        setCancelable(cancelable)


        getContentView().findViewById<TextView>(R.id.tv_reload).setOnClickListener(
            ClickHandler3(this, 3)
        )
        (activity as? BaseActivity)?.registerUserLoginListener { isLogin ->
            if (isLogin) {
                initData()
            }
        }

        WelderexLogApi.error(getLogTag(), "contetx=${webView?.context}")
    }

    override fun initData() {
        // A null or empty url closes the dialog before the preference flag below is written.
        if (url.isNullOrEmpty()) {
            dismiss()
            return
        }

        // The flag is keyed by the current user's uid and is written before the network check, so
        // it is stored even when the dialog then closes for lack of network.
        PrefDelegate.Preferences.putValue(
            "103_" + WelderexAppAccountApi.getCurrentLoginUserUid(),
            true
        )

        if (WelderexAppRequestApi.isNetworkAvailable(
                BaseApplication.getInstance()
            )
        ) {
            webView?.setWebViewClient(WebViewClient())
            launch { DialogUserSurveyWebJob(this@DialogUserSurveyWebShow) }
            webView?.loadUrl(url ?: "")
        } else {
            dismiss()
        }
    }

    override fun onProgressChanged(progress: Int) {

    }

    /**
     * Serves the page's resource requests through the view model.
     */
    override fun onRequest(url: String?): InputStream? {
        // The url parameter shadows the url property. Requests use the JS interface's prefix
        // replacement and a fixed module name, unlike DialogWebShow, which uses its moduleName.
        return viewModelLazy.loadResource(
            url,
            jsInterface?.urlPrefixReplacement, "oxford_learnerdict_17204"
        )
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {
        launch { DialogUserSurveyWebJob(this@DialogUserSurveyWebShow) }
        // Removing earlier observers first means repeated page loads leave one observer, not one
        // per load.
        viewModelLazy.noticeLiveData.removeObservers(viewLifecycleOwner)
        viewModelLazy.noticeLiveData.observe(viewLifecycleOwner, { notice ->

            jsInterface?.callJsMethod("loadInitData", notice)
        })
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


    override fun onDestroyView() {
        super.onDestroyView()
        jsInterface?.release()
    }

}
