/*
 * Shows one help HTML page in a WelderexWebView that is built at runtime rather than taken from
 * the layout. On first display, the path, index and package are copied from the arguments into
 * fields before loadWebPage runs. The host activity can instead set the fields and call
 * loadWebPage directly. The page URL is built from resPackageName and htmlPath. Once loading
 * finishes, a JavaScript call passes htmlIndex to jumpToActiveIndex on the page. Pause and resume
 * are forwarded to the current web view, and the JS interface is released when the fragment's view
 * is destroyed.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.WordSearchViewModel2
import java.io.File
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

class UsingHelpFragment : BaseFragment(), OnWelderexWebLoadListener {

    @JvmField var webView: WelderexWebView? = null
    var jsInterface: WordPageJsInterface? = null
    /**
     * Created on first access, from loadWebPage or onRequest, and scoped to this fragment.
     */
    val viewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this).get(
            WordSearchViewModel2::class.java)
    }
    @JvmField var htmlPath: String? = null
    var htmlIndex: String? = null
    var resPackageName: String? = null

    override fun getLayoutResId()
    = R.layout.fragment_content_page_web

    override fun onLayoutReady() {}

    override fun onFirstViewShown() {
        htmlPath = arguments?.getString("html_path")
        htmlIndex = arguments?.getString("html_index")
        resPackageName = arguments?.getString("res_packagename")
        loadWebPage()
    }

    fun loadWebPage() {
        // Hides the reload prompt before every load.
        requireView().findViewById<TextView>(R.id.tv_reload).visibility = View.GONE
        // Every call builds a new JS interface and web view. The previous interface is released
        // first, which also destroys its web view.
        jsInterface?.release()
        jsInterface = WordPageJsInterface(viewModel, activity as BaseActivity?)
        val context = BaseApplication.instance
        // Built with the application context, not the activity.
        webView = WelderexWebView(context, jsInterface, this)
        // webView was assigned on the line above, so the !! cannot throw here.
        jsInterface?.setWebView(webView!!)
        // Clearing the container first leaves only the new web view in it.
        requireView().findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)
        // The cast holds because addView without explicit params gives the child the FrameLayout's
        // own default layout params.
        val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView?.layoutParams = layoutParams
        val webUrl = "https://localhost/extras/$resPackageName${File.separator}$htmlPath"
        webView?.loadUrl(webUrl)
    }

    override fun onDestroyView() {
        // Released before super so the interface and its web view go away with the view.
        jsInterface?.release()
        super.onDestroyView()
    }

    override fun onRequest(url: String): InputStream? {
        // Creates the view model if needed; no request is intercepted here.
        viewModel
        return null
    }

    //<editor-fold desc="WebView回调事件" defaultstate="collapsed">

    override fun onPageStarted(pageUrl: String?) {

    }

    override fun onPageFinished(pageUrl: String?) {
        refreshHostActivity()
        val params = JSONObject()
        try {
            // Index "0" yields javascript:jumpToActiveIndex({"activeIndex":"0"});. A null index
            // removes the key, so the call receives {}.
            params.put("activeIndex", htmlIndex)
            webView?.loadUrl("javascript:jumpToActiveIndex($params);")
        } catch (e: JSONException) {
            // Failures are logged and not rethrown, so the page stays loaded.
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Forwarding keeps the web view's pause and resume in step with the fragment.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
    //</editor-fold>
}
