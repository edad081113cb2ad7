/*
 * Hosts a web view that renders search suggestions from local assets and answers the page's own
 * requests, passing page events on to native UI. onLayoutReady builds a SuggestJsInterface, wires
 * its listeners, adds a new WelderexWebView and loads a localhost start page. onRequest then
 * serves each intercepted URL from the suggestion cache or a network fetch, from the view model's
 * dictionary JSON, from bundled fonts, or from the suggest asset folder. The current query is kept
 * in inputKey, and updateSearchKey pushes it to the page after each page finish, login, purchase
 * or reload tap. The loading and reload views are switched by the page-start, page-finish and
 * failed-request paths.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSuggestionBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WebviewCallBack
import cn.telleto.android.digitize.repo.network.NetworkRequests
import cn.telleto.android.digitize.repo.web.js.SuggestJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.DeviceUtils
import welderex.hub.DictionaryPurchases
import welderex.hub.LogHelper
import welderex.hub.ObservableStateValue
import welderex.hub.PreferenceDelegate
import welderex.hub.SuggestionCache
import welderex.hub.WordSearchViewModel
import welderex.hub.clickListener
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

class SearchSuggestionFragment : BaseVmDbFragment<BaseViewModel, FragmentSuggestionBinding>(),
    View.OnClickListener,
    OnWelderexWebLoadListener {
    /**
     * Current search text; the host may set it before onCreate, and onCreate then keeps it instead
     * of the argument. It is also used for the tracking event in onWordPage.
     */
    var inputKey: String? = null
    /**
     * Read only from arguments in onCreate: "input_search_sentence" loads the root page, and any
     * other value, including newInstance's "input_search", loads index.html.
     */
    private var inputType: String? = null

    @JvmField
    var webView: WelderexWebView? = null
    /**
     * Created again on every onLayoutReady and released in onDestroyView; while it is null,
     * updateSearchKey stores the key but sends nothing.
     */
    internal var suggestJsInterface: SuggestJsInterface? = null
    var historyVisibilityListener: WordSearchActivity.HistoryVisibilityListener? = null
    /**
     * Set only when a popup of type "shuxie" arrives; dismissed on every configuration change.
     */
    @JvmField
    var strokeShowDialog: DialogStrokeShow? = null
    var onCloseCallback: (() -> Unit)? = null
    var wordPageCallback: ((String, String?) -> Unit)? = null

    /**
     * Maps view ids to views found under the current root; onDestroyView clears it so that a
     * recreated hierarchy is never answered with views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view or searches the root; a miss (null) is not cached, so a later call
     * searches again once the view exists.
     */
    override fun findCachedView(viewId: Int): View? {
        val cached = viewCache[viewId]
        if (cached != null) return cached
        val root = view
        val found = root?.findViewById<View>(viewId)
        if (found != null) viewCache[viewId] = found
        return found
    }

    /**
     * Hides the reload and loading views, then sends the text together with the current vvip value
     * to the page through the JS interface.
     */
    fun updateSearchKey(inputText: String?) {
        WelderexLogApi.dLog("[sugg] updateSearchKey() inputText=$inputText isAdded=$isAdded")
        // Calls made before the fragment is attached only store the key; it is pushed again from
        // onPageFinished.
        inputKey = inputText
        if (!isAdded) return
        mDatabind.tvReload.visibility = View.GONE
        mDatabind.includeSuggestLoading.llLoading.visibility = View.GONE
        inputKey = inputText
        suggestJsInterface?.updateSearchText(inputText, vvip)
    }

    override fun bindLayoutId(): Int {
        return R.layout.fragment_suggestion
    }

    /**
     * Resends the current key after each user login; the host must be an AppBaseActivity, or the
     * cast throws.
     */
    override fun onFirstViewShown() {
        (activity as AppBaseActivity).registerUserLoginListener {
            updateSearchKey(inputKey)
        }
    }

    override fun initView() {}

    override fun onLayoutReady() {
        mDatabind.tvReload.setOnClickListener(this)

        // Clears any web view left by an earlier layout pass, so the container holds only the one
        // built below.
        mDatabind.webviewContent.removeAllViews()

        //1.注册H5交互监听
        val activity = activity
        // The interface gets the host activity only when it is a BaseActivity, otherwise null, and
        // shares the activity-scoped searchViewModel.
        suggestJsInterface = SuggestJsInterface(
            if (activity is BaseActivity) activity else null,
            searchViewModel
        )
        // True only while pageMode keeps its default of 49; a different mode has to be set before
        // onLayoutReady runs to take effect.
        suggestJsInterface!!.wordDetailJump = pageMode == 49
        suggestJsInterface?.setBaseViewModel(searchViewModel)
        //2.注册H5请求监听
        webView = WelderexWebView(BaseApplication.getInstance(), suggestJsInterface!!, this)
        mDatabind.webviewContent.addView(webView)
        // The cast assumes the container hands out FrameLayout params; the view then fills the
        // container in both directions.
        val layoutParams =
            webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = layoutParams

        suggestJsInterface?.webView = webView
        suggestJsInterface?.onWebLoadingListener = object :
            SuggestJsInterface.OnWebJsLoadingListener {
            // The page reports that it has loaded, so the web view is made visible.
            override fun onLoad(vip: Boolean) {
                webView?.visibility = View.VISIBLE
            }

            // A touch inside the page hides the search history.
            override fun onTouch() {
                historyVisibilityListener?.onVisibilityChanged(false)
            }

            // Opens the feedback page with the page's error text after the fixed prefix.
            override fun onFeedback(errorInfo: String) {
                WelderexUserPolicyApi.showFeedbackPage(
                    requireActivity(),
                    "#建议新增：$errorInfo"
                )
            }
        }

        suggestJsInterface?.onWebContentPopupListener = object :
                SuggestJsInterface.OnWebContentPopupListener {
                // Empty or null data does nothing and malformed JSON throws JSONException. A
                // callback is stored only when both key and successCallback are non-empty;
                // otherwise a toast is shown. Example:
                // {"key":"jiang","type":"shuxie","successCallback":"cb"} stores cb and opens the
                // stroke dialog.
                @Throws(JSONException::class)
                override fun onPopupContentPanel(dataBody: String?) {
                    if (!dataBody.isNullOrEmpty()) {
                        //dataBody:
                        //{ "x": "100.0",
                        // "y": "150",
                        // "key": "jiang",
                        // "type": "normal" }
                        //1.解析传过来的数据
                        val jsonResult = JSONObject(dataBody)
                        val tempX = jsonResult.optString("x")
                        val tempY = jsonResult.optString("y")
                        val key = jsonResult.optString("key")
                        val type = jsonResult.optString("type")
                        val successCallback = jsonResult.optString("successCallback")
                        //2.保存回调，书写类型时弹出笔顺面板
                        if (key.isNotEmpty() && successCallback.isNotEmpty()) {
                            if (tempX.isNotEmpty()) tempX.toFloat()
                            if (tempY.isNotEmpty()) tempY.toFloat()
                            val height = webView?.webHeight ?: 0
                            val weight = webView?.webWidth ?: 0

                            if (DeviceUtils.isLargeScreen(BaseApplication)
                                    && this@SearchSuggestionFragment.activity is WordPagesActivity
                            ) {
                                // 平板模式
                            } else {
                                // 手机模式

                            }
                            // Stored under the fixed name "onPopupContentPanel", so each newer
                            // popup replaces the earlier callback.
                            val webviewCallBack = WebviewCallBack()
                            webviewCallBack.successCallback = successCallback
                            webviewCallBack.callbackKey = key
                            pendingCallbacks["onPopupContentPanel"] = webviewCallBack
                            // Only the "shuxie" type opens the stroke dialog; other types keep the
                            // callback without a dialog.
                            if (type == "shuxie") {
                                strokeShowDialog = DictionaryPurchases.showStrokeShow(
                                    this@SearchSuggestionFragment,
                                    key
                                )
                            }
                        } else {
                            showToast(getString(R.string.no_svg_err))
                        }
                    }
                }
            }
        // After a purchase the key is pushed again, so the page refreshes along with the current
        // vvip value.
        suggestJsInterface?.onWebPurchaseSuccessListener = {
            updateSearchKey(
                inputKey
            )
        }
        suggestJsInterface?.onSuggestFindWordListener = object :
                SuggestJsInterface.OnSuggestFindWordListener {
                // Logs uwid joined to the URL-encoded input key, then passes on to
                // wordPageCallback. Example: uwid "w1" and key "a b" give "w1_a%20b"; a null key
                // gives "w1_null".
                override fun onWordPage(uwid: String, dictTypes: String?) {
                    val senWord = inputKey
                    LogHelper.instance.trackEvent(
                        uwid + "_" + Uri.encode(senWord),
                        "app_21_"
                    )
                    wordPageCallback?.invoke(uwid, dictTypes)
                }
            }

        // Both URLs are served by onRequest's asset branch; "index.html" resolves to
        // "suggest/index.html".
        if (inputType == "input_search_sentence") {
            webView?.loadUrl("https://localhost/")
        } else {
            webView?.loadUrl("https://localhost/index.html")
        }
        //3.关闭按钮点击事件
        mDatabind.ivIndexClose.clickListener {
            onCloseCallback?.invoke()
        }
        if (activity?.javaClass?.simpleName == "FloatingSearchActivity") { // 放大镜弹框打开的时候需要显示搜索框（该页未编入构建，按类名判断）
            mDatabind.flSuggestHeader.visibility = View.VISIBLE
        }
    }

    /**
     * A reload tap pushes the key again; iv_close closes the host only when it is an
     * AppBaseActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reload -> {
                updateSearchKey(inputKey)
            }
            R.id.iv_close -> (activity as? com.welderex.framework.base.AppBaseActivity)?.closeActivity()
        }
    }

     override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
         strokeShowDialog?.dismiss()
     }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A key already set on the instance wins; the argument is used only when that key is null
        // or empty.
        inputKey = inputKey.takeIf { !it.isNullOrEmpty() } ?: arguments?.getString("extra_input_key")
        inputType = arguments?.getString("extra_input_type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        WelderexLogApi.error(TAG, "onDestroyView()")
        viewCache.clear()
        // Releases the JS interface; the next onLayoutReady builds a new interface and a new web
        // view.
        suggestJsInterface?.release()
    }

    companion object {
        /**
         * The type is always "input_search" here, so fragments built this way load index.html.
         */
        fun newInstance(inputKey: String?): SearchSuggestionFragment {
            val args = Bundle()
            args.putString("extra_input_key", inputKey)
            args.putString("extra_input_type", "input_search")
            val fragment = SearchSuggestionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal var pageMode = 49

    /**
     * Activity-scoped, so it is shared with the host and its other fragments. Created on first
     * access, which needs the fragment attached because requireActivity throws otherwise.
     */
    internal val searchViewModel: WordSearchViewModel by lazy(
        fun(): WordSearchViewModel {
            return ViewModelProvider(
                requireActivity(),
                ObservableStateValue()
            ).get(
                WordSearchViewModel::class.java
            )
        }
    )

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Shows a transparent loading overlay with no text and hides the reload prompt while a page
     * loads.
     */
    override fun onPageStarted(url: String?) {
        mDatabind.tvReload.visibility = View.GONE
        mDatabind.includeSuggestLoading.tvLoading.setText(null)
        mDatabind.includeSuggestLoading.llLoading
                .setBackgroundResource(R.color.base_transparent)
        mDatabind.includeSuggestLoading.llLoading.visibility = View.VISIBLE
    }

    /**
     * Pushing the key here delivers any text that was stored before the fragment was attached. The
     * guide is shown once, after which the persisted flag is set to false.
     */
    override fun onPageFinished(url: String?) {
        updateSearchKey(inputKey)
        mDatabind.includeSuggestLoading.llLoading.visibility = View.GONE
        if (showImageGuidePage) {
            mDatabind.llSuggestGuide.visibility = View.VISIBLE
            mDatabind.llSuggestGuide.setOnClickListener {
                mDatabind.llSuggestGuide.visibility = View.GONE
            }
            showImageGuidePage = false
        } else {
            mDatabind.llSuggestGuide.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        if (webView != null) {
            webView!!.onPause()
        }
    }

    /**
     * Each resume also shows the search history again.
     */
    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
        }
        historyVisibilityListener?.onVisibilityChanged(true)
    }

    /**
     * Never returns null: a failed or empty lookup yields an empty stream. An empty URL, or a
     * suggestion that neither the cache nor the network can supply, also brings up the reload
     * prompt.
     */
    override fun onRequest(url: String?): InputStream? {
            val model = searchViewModel
            WelderexLogApi.debug(WordSearchViewModel.TAG, "url: $url")
            var responseData: InputStream? = null
            var isDataResponse = true
            if (!url.isNullOrEmpty()) {
                try {
                    isDataResponse = when {
                        url.contains("paywebsugg.php?") -> {
                            val parseUri = url.toUri()
                            var sentence = parseUri.getQueryParameter("q")
                            // Queries are cut to 40 characters, so a 50-character query is looked
                            // up, fetched and cached by its first 40, and queries sharing those 40
                            // share one entry.
                            if (sentence != null && sentence.length > 40) {
                                sentence = sentence.substring(0, 40)
                            }
                            // An empty query is treated as a normal response with no data, so the
                            // page gets an empty body and no error.
                            if (sentence.isNullOrEmpty()) {
                                true
                            } else {
                                // Cache first; on a miss the network is tried and only a non-null
                                // result is cached.
                                var cachedData = SuggestionCache.querySuggestionData(sentence)
                                if (cachedData == null) {
                                    cachedData = NetworkRequests.instance.fetchSuggestion(sentence)
                                    if (cachedData != null) {
                                        SuggestionCache.saveSuggestionData(sentence, cachedData)
                                    }
                                }
                                if (cachedData != null) {
                                    responseData = ByteArrayInputStream(cachedData)
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                        // UrlQuerySanitizer's parameterList keeps every pair, so repeated "qs[]"
                        // values are all collected in order and passed to the view model to build
                        // the JSON.
                        url.contains("getsuggdict.php?") -> {
                            val parseUri = url.toUri()
                            val tdst = parseUri.getQueryParameter("tdef")
                            val urlQuerySanitizer = UrlQuerySanitizer(url)
                            val qs: MutableList<String> = mutableListOf()
                            val dt: MutableList<String> = mutableListOf()
                            var dtype = ""
                            for (pair in urlQuerySanitizer.parameterList) {
                                when (pair.mParameter) {
                                    "qs[]" -> qs.add(pair.mValue)
                                    "dtype" -> {
                                        dtype = pair.mValue
                                    }
                                    "dictionary[]" -> dt.add(pair.mValue)
                                }
                            }
                            val jsonObject: String = model.getSuggestDictJson(qs)
                            responseData = ByteArrayInputStream(jsonObject.toByteArray())
                            true
                        }
                        // Served from the font asset folder by lowercased file name:
                        // ".../fonts/Phonetic.ttf" opens "font/phonetic.ttf". The suffix check is
                        // case-sensitive.
                        url.endsWith(".ttf") || url.endsWith(".otf") -> {
                            val fileName =
                                url.substring(url.lastIndexOf("/") + 1)
                            responseData =
                                BaseApplication.getInstance().resources.assets.open("font/" + fileName.lowercase())
                            true
                        }
                        else -> {
                            var s = url.replace("https://localhost/", "")
                            if (!s.startsWith("suggest")) {
                                s = "suggest/$s"
                            }
                            if (s.contains("?")) {
                                val index: Int = s.indexOf("?")
                                s = s.substring(0, index)
                            }
                            responseData = BaseApplication.getInstance().resources.assets.open(s)
                            true
                        }
                    }
                } catch (e: Exception) {
                    // 读取失败时按空数据返回
                }
                if (responseData == null) {
                    WelderexLogApi.error(WordSearchViewModel.TAG, "empty data url: $url")
                }
            } else {
                isDataResponse = false
            }
            // Only the failure path changes the UI, inside launch, setting the network-error text
            // and showing the reload prompt in place of the loading view.
            return if (isDataResponse) {
                responseData ?: ByteArrayInputStream(byteArrayOf())
            } else {
                // 显示加载失败，可点击重新加载
                responseData = ByteArrayInputStream(byteArrayOf())
                launch {
                    mDatabind.tvReload.setText(R.string.refresh_error_net_suggestion_data)
                    mDatabind.tvReload.visibility = View.VISIBLE
                    mDatabind.includeSuggestLoading.llLoading.visibility = View.GONE
                }
                responseData
            }
    }

    /**
     * The popup handler stores the page's success callbacks here by event name; insertion order is
     * kept.
     */
    val pendingCallbacks: LinkedHashMap<String, WebviewCallBack> = LinkedHashMap()

    /**
     * Persisted flag, false by default; onPageFinished shows the guide only while it is true and
     * then clears it.
     */
    var showImageGuidePage: Boolean by PreferenceDelegate("033_3", false)
    /**
     * Persisted, read-only, false by default; sent with every key push.
     */
    val vvip: Boolean by PreferenceDelegate("118", false)
}
