/*
 * Shows a bianxi word page in a web view that is built in code and fed through a JavaScript
 * bridge. onLayoutReady creates the view and bridge and registers observers on the view models.
 * onFirstViewShown then reads the two ids from the arguments, fetches example ids on the IO
 * dispatcher, sets the search word and loads a local page chosen by the module type. The page's
 * resource requests come back through onRequest, which uses the example ids and auto id gathered
 * earlier. Page data from the observers goes to the bridge and sets the toolbar title.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.hub.BianxiRepository
import welderex.hub.BindingConfig
import welderex.hub.WordSearchViewModel
import welderex.hub.WordSearchViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream

class FuluContentPageWebFragment : BaseBindingFragment(), OnWelderexWebLoadListener,
    WordPageJsInterface.OnWebDialogShowListener {

    /**
     * Fragment-scoped model; it is the binding variable and supplies bianxi data, content strings
     * and the loading flag.
     */
    private val wordViewModel by lazy {
        (getFragmentViewModel(BianxiRepository::class.java))
    }

    internal fun getWordViewModel() = wordViewModel
    /**
     * Obtained through getActivityViewModel; its moduleDtype decides the page, the event id and
     * the request routing.
     */
    private val toolbarViewModel by lazy {
        (getActivityViewModel(WordSearchViewModel::class.java))
    }
    private val webRepo by lazy {
        (getActivityViewModel(WordSearchViewModel2::class.java))
    }

    private var webView: WordPageWebView? = null
    internal var jsInterface: WordPageJsInterface? = null

    internal var wordUwid: String? = null
    /**
     * Set from the "exampleUwid" array only when wordUwid is numeric and data is found; otherwise
     * it stays null and is passed as null to getUrlStream.
     */
    private var exampleUwids: JSONArray? = null
    private var autoUwid: String? = null


    object Factory {
        /**
         * Either id may be null; the keys must match the ones read in onFirstViewShown.
         */
        fun newInstance(wordUwid: String?, autoUwid: String?): FuluContentPageWebFragment {
            return FuluContentPageWebFragment().apply {
                arguments = bundleOf(
                    "extra_word_uwid" to wordUwid, "extra_word_auto_uwid" to autoUwid
                )
            }
        }
    }

    override fun getBindingConfig() = BindingConfig(
        R.layout.fragment_content_page_web, wordViewModel
    )


    override fun onFirstViewShown() {
        launch {
            wordUwid = arguments?.getString("extra_word_uwid")
            autoUwid = arguments?.getString("extra_word_auto_uwid")
            // This lookup finishes before loadUrl below, so exampleUwids is ready when the page
            // starts asking onRequest for resources.
            withContext(Dispatchers.IO) {
                if (WelderexAppStringApi.isNumber(wordUwid)) {
                    val jsonStr = wordViewModel.getCikuDataByUwid(wordUwid, ".bianxi", "17204")
                    jsonStr?.let { exampleUwids = JSONObject(it).optJSONArray("exampleUwid") }
                }
            }
            webRepo.searchWord = wordUwid
            wordViewModel.loadingLiveData.value = true

            // A null moduleDtype goes to the else branch, so it loads word.html; for example 820
            // gives statistic.html.
            var url = (toolbarViewModel.moduleDtype)?.toInt().let {
                when (it) {
                    811, 812, 813 -> "lanmu/usage/word.html"
                    820 -> "lanmu/statistic/statistic.html"
                    else -> "lanmu/usage/word.html"
                }
            }

            // The call does nothing if webView has not been created yet.
            webView?.loadUrl("https://localhost/$url")

            // Event id reported for the current module type, empty when unknown
            (toolbarViewModel.moduleDtype)?.toInt().let {
                // For example, 812 sends the pair ("120", true); types not listed send an empty
                // id.
                when (it) {
                    811 -> Pair("121", true)
                    812 -> Pair("120", true)
                    813 -> Pair("119", true)
                    817 -> Pair("110", true)
                    else -> Pair("", true)
                }
            }.also { appViewModel?.eventFlow?.value = welderex.hub.PairValue(it.first, it.second) }
        }
    }

    override fun onLayoutReady() {
        // The bridge must exist first because the web view takes it; setWebView then links the
        // bridge back to the view.
        jsInterface = WordPageJsInterface(webRepo, activity as BaseActivity?)
        webView = WordPageWebView(BaseApplication.getInstance(), jsInterface!!, this)
        jsInterface?.setWebView(webView!!)
        jsInterface?.onWebDialogShowListener = this
        val contentView = requireView().findViewById<FrameLayout>(R.id.webview_content)
        contentView.removeAllViews()
        contentView.addView(webView)
        // addView gives the view FrameLayout params, which are then set to fill the container.
        val layoutParams =
            webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView?.layoutParams = layoutParams

        wordViewModel.bianxiInfoLiveData.observe(this, Observer {
            // Title order: the "headline" in h if it is not empty, else title, else word, else an
            // empty string.
            var title = it.title ?: it.word ?: ""
            it.h?.also { data ->
                jsInterface?.onGetPageDataSuccess(data.toString())
                val optString = JSONObject(data.toString()).optString("headline")
                if (optString.isNotEmpty()) {
                    title = optString
                }
            }
            toolbarViewModel.toolbarConfigLiveData.value?.drawableBtnOneVisible?.set(true)
            toolbarViewModel.toolbarConfigLiveData.value?.title?.set(title)
        })
        wordViewModel.contentStringLiveData.observe(this, Observer {
            // Content strings hide the first toolbar button and take their title from the "title"
            // field.
            toolbarViewModel.toolbarConfigLiveData.value?.drawableBtnOneVisible?.set(false)
            jsInterface?.onGetPageDataSuccess(it)
            val optString = JSONObject(it).optString("title")
            toolbarViewModel.toolbarConfigLiveData.value?.title?.set(optString)
        })
        // Each emission refetches the stored wordUwid, not the emitted value; a null id becomes
        // "null" and fails the digit check.
        webRepo.searchWordLiveData.observe(this, Observer {
            val uwid = wordUwid.toString()
            if (TextUtils.isDigitsOnly(uwid)) {
                wordViewModel.viewModelScope.launch(Dispatchers.IO) {
                    wordViewModel.fetchUwid(uwid)
                }
            }
        })
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onWebScrollX(canScroll: Boolean) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Type 820 is served by getDictPageStream with empty callbacks; all other types, including
     * null, use getUrlStream with the example and auto ids.
     */
    override fun onRequest(url: String?): InputStream? {
        return when ((toolbarViewModel.moduleDtype)?.toInt()) {
            820 -> {
                webRepo.getDictPageStream(url, {}, {})
            }
            else -> {
                webRepo.getUrlStream(url, exampleUwids, autoUwid)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the created web view when the fragment is destroyed.
        webView?.release()
    }

    /**
     * The mask is toggled only when the host is a FuluContentWebActivity, inside that activity's
     * launch; other hosts ignore the event.
     */
    override fun onWebDialogShow(isShown: Boolean) {
        (activity as? FuluContentWebActivity)?.let { webActivity ->
            webActivity.launch { webActivity.setToolbarMaskVisible(isShown) }
        }
    }

}
