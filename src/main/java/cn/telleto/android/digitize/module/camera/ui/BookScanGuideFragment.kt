/*
 * Builds a web view when the layout is ready, puts it in the webview_content frame at full size,
 * loads a fixed URL and wires the close icon. The fragment passes itself as the web view's load
 * listener, so page start and finish callbacks arrive here and are logged, while the other
 * callbacks do nothing. The view model handed to the script interface is scoped to the host
 * activity, and the web view is released when the fragment is destroyed.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.AdJsInterface

import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.ChannelClickListener
import welderex.hub.WebViewLongClickListener
import welderex.hub.ScanViewModelFactory
import welderex.hub.TextScanViewModel

import java.io.InputStream

/**
 * Hosts a WelderexWebView for the scan guide page. As its load listener, this fragment only logs
 * page start and finish.
 */
class BookScanGuideFragment : BaseFragment(), OnWelderexWebLoadListener {
    override fun onFirstViewShown() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_scan_guide
    }

    override fun onLayoutReady() {
        // Reading viewModel here triggers its lazy lookup, so requireActivity() must already
        // succeed; the host is passed to the script interface only if it is a BaseActivity,
        // otherwise null.
        webView = WelderexWebView(BaseApplication.getInstance(), AdJsInterface(activity as? BaseActivity, viewModel), this).apply {
            setOnLongClickListener(WebViewLongClickListener(0))
        }
        // Clearing the frame first keeps a repeated call from stacking a second web view beside an
        // earlier one.
        requireView().findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)

        // The cast holds only after addView, because the frame has then given the child
        // FrameLayout parameters.
        webView!!.layoutParams = (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }

        webView!!.loadUrl("https://ads.example/A?f=client&atype=17204")

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(ChannelClickListener(this, 0))
    }

    private var webView: WelderexWebView? = null

    /**
     * Keyed to the host activity, so any other component that asks that activity's provider for
     * TextScanViewModel gets this same instance.
     */
    private val viewModel: TextScanViewModel by lazy {
        ViewModelProvider(requireActivity(), ScanViewModelFactory()).get(
                TextScanViewModel::class.java
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onRequest(url: String): InputStream? {
        return null
    }

    override fun onPageFinished(url: String) {
        WelderexLogApi.error(logTag, "onPageFinished url: $url")
    }

    override fun onPageStarted(url: String) {
        WelderexLogApi.error(logTag, "onPageStarted url: $url")
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // webView stays null if onLayoutReady never ran, and the safe call then skips release.
        webView?.release()
    }

}
