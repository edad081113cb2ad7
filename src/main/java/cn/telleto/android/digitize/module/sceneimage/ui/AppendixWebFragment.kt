/*
 * Shows one appendix page inside a custom web view whose requests are answered from local
 * dictionary content. newInstance stores the word id, page type and page suffix, and onCreate
 * reads them back. onLayoutReady then builds the web view together with its JavaScript bridge and
 * loads the suffix from localhost. When a page finishes, its document title goes either to the
 * home view model or to the hosting activity's toolbar. Opening or closing an in-page dialog
 * drives the status bar colour and the host toolbar mask.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.DensityUtils
import welderex.hub.HomeViewModel
import welderex.hub.StringUtils4
import welderex.hub.toolbarMask
import welderex.hub.WebViewLongClickListener
import welderex.hub.WordSearchViewModel2
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppendixWebFragment : BaseFragment(), OnWelderexWebLoadListener,
    WordPageJsInterface.OnWebDialogShowListener {
    companion object {
        /**
         * A null pageType is stored as 815, so the bundle always carries a page type.
         */
        fun newInstance(pageType: Int?, uwid: String?, suffix: String?): AppendixWebFragment {
            return AppendixWebFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_word_uwid", uwid)
                    putInt("extra_page_type", pageType ?: 815)
                    putString("extra_fulu_suffix", suffix)
                }
            }
        }
    }

    private var wordUwid: String? = null
    private var pageType: Int = 815
    private var fuluSuffix: String? = null
    private var webView: WelderexWebView? = null
    private var jsInterface: WordPageJsInterface? = null

    //获取场景图，附录等WebView段内容的view model
    private val viewModel: WordSearchViewModel2 by activityViewModels()
    /**
     * Only written to when the host is MainPadActivity, where it carries the page title.
     */
    private val titleViewModel: HomeViewModel by activityViewModels()

    override fun getLayoutResId(): Int {
        return R.layout.activity_clean_webview
    }

    override fun onLayoutReady() {
        // This layout's own toolbar and close icon are hidden. Titles are routed to the host in
        // onPageFinished instead.
        requireView().findViewById<View>(R.id.include_toolbar_layout).visibility = View.GONE

        // The bridge must exist first because the web view takes it at construction. The finished
        // view is handed back to the bridge just below.
        jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
        webView = WelderexWebView(
            BaseApplication.getInstance(),
            jsInterface!!,
            this
        )

        webView?.setOnLongClickListener(WebViewLongClickListener())
        jsInterface?.setWebView(webView!!)
        jsInterface?.onWebDialogShowListener = this

        requireView().findViewById<FrameLayout>(R.id.webview_content).apply {
            removeAllViews()
            addView(webView)
        }

        requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE

        //set layout params.
        (webView?.layoutParams as FrameLayout.LayoutParams).apply {
            // The cast relies on addView into the FrameLayout having already run. Reassigning the
            // params below makes the view lay out again at full size.
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = this
        }
        // Loads the page from the values read in onCreate. Earlier calls to refreshPageData2 did
        // nothing because webView was still null.
        refreshPageData2(pageType, wordUwid, fuluSuffix)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化参数数据
        arguments?.let {
            wordUwid = it.getString("extra_word_uwid")
            // getInt gives 0 for a missing key, but newInstance always writes this key.
            pageType = it.getInt("extra_page_type")
            fuluSuffix = it.getString("extra_fulu_suffix")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    override fun onFirstViewShown() {}

    /**
     * Answers every request the web view makes, including the localhost page built in
     * refreshPageData2, from the shared view model.
     */
    override fun onRequest(url: String?): InputStream? {
        // 本地网页资源（https://localhost/...）
        return viewModel.getDictPageStream(url)
    }

    override fun onPageStarted(url: String?) {
        // Clears old loading text and shows the overlay, which onPageFinished hides again.
        requireView().findViewById<TextView>(R.id.tv_loading).text = null
        requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        when (pageType) {
            815,
            816 -> {
                webView?.title?.let { title ->
                    if (!StringUtils4.isBlank(title)) {
                        // Type 815 inside MainPadActivity posts the title through the shared
                        // HomeViewModel. Every other case writes it into an AppendixWebActivity
                        // toolbar. A host that is neither gets no title.
                        if (activity is MainPadActivity && pageType == 815) {
                            titleViewModel.message.postValue(title)
                        } else {
                            (activity as? AppendixWebActivity)?.let {
                                it.findViewById<TextView>(R.id.tv_toolbar_title).text = title
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
        // Runs for every page type, so the overlay closes even when no title was set.
        requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onWebScrollX(scroll: Boolean) {
    }

    /**
     * Called by the host activity for each new intent and by onLayoutReady. Before the web view
     * exists the whole call is dropped, parameter updates included.
     */
    fun refreshPageData2(pageType: Int?, uwid: String?, suffix: String?) {
        WelderexLogApi.info(
            logTag,
            "refreshPageData() webview = $webView uwid = $uwid pageType = $pageType fuluSuffix = $suffix"
        )
        webView?.let {
            // The fields change inside the posted task, so pageType, which onPageFinished reads,
            // switches together with the load.
            it.post {
                // 记下新参数并加载附录页面
                wordUwid = uwid
                // A null page type keeps the current one.
                this.pageType = pageType ?: this.pageType
                fuluSuffix = suffix
                // For example, suffix a.html loads a.html from the localhost root. A null or empty
                // suffix updates the fields but loads nothing.
                if (!suffix.isNullOrEmpty()) it.loadUrl("https://localhost/$suffix")
            }
        }
    }

    override fun onWebDialogShow(show: Boolean) {
        // The status bar turns half black while a web dialog shows and transparent otherwise.
        launch {
            DensityUtils.Display2.setStatusBarColor(
                activity,
                resolveColor(if (show) R.color.base_half_black else R.color.base_transparent)
            )

            (activity as? AppendixWebActivity)?.let { activity ->
                activity.launch(Dispatchers.Main) { toolbarMask(activity, show) {
                    // When the toolbar mask callback receives true, the status bar returns to
                    // transparent and the bridge closes its in-page dialog.
                    if (it == true) {
                        DensityUtils.Display2.setStatusBarColor(
                            this@AppendixWebFragment.activity,
                            resolveColor(R.color.base_transparent)
                        )
                        jsInterface?.hideWebInsideDialog()
                    }
                } }
            }
        }
    }

}
