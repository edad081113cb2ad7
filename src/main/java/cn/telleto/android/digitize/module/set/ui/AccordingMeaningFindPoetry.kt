/*
 * Shows one web page full-screen inside this activity's content container, hiding the toolbar and
 * showing a close button instead. initViews creates the JS interface, builds the web view around
 * it, sizes the view to fill the container, links the interface back to the view and loads the
 * page. onPause hides the keyboard and onDestroy detaches and destroys the view. Of the load
 * callbacks, only onRequest does anything: it logs the URL.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import kotlinx.android.synthetic.main.activity_clean_webview.*

import java.io.InputStream

class AccordingMeaningFindPoetry : BaseActivity(), OnWelderexWebLoadListener {
    private var webView: WelderexWebView? = null
    private var url: String? = null
    private var jsInterface: BigImageJsInterface? = null

    override fun initData4() {
    }

    override  fun getLayoutId(): Int {
        return R.layout.activity_clean_webview
    }

    override fun initViews() {
        url = "https://poetry-search.example/#/"

        // Created before the web view because the web view's constructor takes it.
        jsInterface = BigImageJsInterface(currentActivity)
        include_toolbar_layout.visibility = View.GONE
        iv_close.visibility = View.VISIBLE
        iv_close.setImageResource(R.drawable.ic_close_circle_black)
        iv_close.setOnClickListener {
            closeActivity()
        }

        // Built on the application context, not the activity; the long-click listener returns
        // true, so it consumes every long press and the view's default long-press handling does
        // not run.
        webView = WelderexWebView(BaseApplication.getInstance(), jsInterface!!, this).also {
            it.setOnLongClickListener { true }
        }
        // Clearing the container first leaves the new web view as its only child.
        webview_content.removeAllViews()
        webview_content.addView(webView)
        // The cast holds only while webview_content is a FrameLayout, whose addView gives the
        // child FrameLayout.LayoutParams; any other parent type would throw ClassCastException
        // here.
        val params = (webView?.layoutParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        webView!!.layoutParams = params
        jsInterface?.setWebView(webView!!)

        // url is assigned at the start of initViews, so the empty fallback only satisfies the
        // nullable type.
        webView?.loadUrl(url ?: "")
    }

    // 返回：关闭本页（同关闭按钮）
    fun onBackClick() {
        closeActivity()
    }

    override fun onDestroy() {
        // Detaches the view from the container before destroying it, then clears the field.
        webView?.let {
            webview_content.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    override fun onPause() {
        WelderexAppKeyboardApi.hideKeyboard(webview_content)
        super.onPause()
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onRequest(url: String?): InputStream? {
        WelderexLogApi.debug(logTag, "onRequest() url=" + url)
        // Returning null supplies no stream of its own for the request.
        return null
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onPageStarted(url: String?) {
    }



    override fun onPageFinished(url: String?) {

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
