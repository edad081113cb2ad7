/*
 * Shows an svg drawing for a key inside an embedded web page and plays it back through a
 * JavaScript bridge, either for one key or for a list of keys the user steps through. onCreate
 * reads the Factory arguments first, then initViews builds the web view, bridge and buttons, and
 * initData fetches the svg and loads the local html page. onPageFinished then pushes the svg into
 * the page, and onRequest serves every resource the page asks for from the view model. In
 * dictation mode position indexes keyList, and the left and right buttons move it and call
 * reloadStroke, which refetches the svg off the main thread.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.DensityUtils
import welderex.hub.DeviceUtils
import welderex.hub.DialogHelper
import welderex.hub.FontManager
import kotlin.Triple
import cn.telleto.android.digitize.widgets.dialog.ViewModelFactory
import welderex.hub.WordSearchViewModel2

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Acts as its own web load listener, click listener and playback listener for the bridge, so page
 * events, button clicks and playback callbacks all arrive on this instance.
 */
class DialogStrokeShow : BaseDialogFragment(), OnWelderexWebLoadListener, View.OnClickListener,
    WordPageJsInterface.OnStrokePlayListener {

    companion object {
        object Factory {
            /**
             * Only dictation mode writes mode, position and list into the bundle; for example
             * newInstance("x", false) stores just the key and the full-screen flag, so onCreate
             * falls back to MODE_WORD_DETAIL, position 0 and an empty keyList.
             */
            fun newInstance(
                searchKey: String,
                needFullScreen: Boolean,
                isDictationMode: Boolean = false,
                keyList: ArrayList<String> = arrayListOf(),
                position: Int = DEFAULT_FLAG
            ): DialogStrokeShow {
                val dialogStrokeShow = DialogStrokeShow()
                val args = Bundle().apply {
                    putString(EXTRA_KEY, searchKey)
                    putBoolean(EXTRA_NEED_FULL_SCREEN, needFullScreen)
                    if (isDictationMode) {
                        putInt(EXTRA_MODE, MODE_DICTATION)
                        putInt(EXTRA_POSITION, position)
                        putStringArrayList(EXTRA_KEY_LIST, keyList)
                    }
                }
                dialogStrokeShow.arguments = args
                return dialogStrokeShow
            }
        }
        private const val EXTRA_KEY = "extra_key"
        private const val EXTRA_NEED_FULL_SCREEN = "extra_need_full_screen"
        private const val EXTRA_MODE = "extra_mode"
        private const val MODE_DICTATION = 17
        private const val MODE_WORD_DETAIL = 16
        private const val EXTRA_POSITION = "extra_position"
        private const val EXTRA_KEY_LIST = "extra_key_list"
        private val TAG by lazy { "DialogStrokeShow" }
        private const val DEFAULT_FLAG = 0
        /**
         * Blocking lookup that both callers run on Dispatchers.IO; an empty key returns null, and
         * when the lexicon is installed but the ".svg" dictionary is missing the result is also
         * null, which callers treat as a failure and answer with the retry view.
         */
        fun fetchSvg(key: String): String? {
            if (key.isNotEmpty()) {
                // Without the installed stroke lexicon the svg is fetched from the network
                if (!WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.svg")) {
                    return NetworkApiRepo.requests.getSvg(key, autoDismissWhileError = true)
                }
                val dictionary = FontManager.getInstance().getDictionary(".svg")
                if (dictionary != null) {
                    return dictionary.searchByKey2(key)
                }
            }
            return null
        }
    }
    private var searchKey: String? = null
    /**
     * Last fetched svg; initData or reloadStroke sets it before onPageFinished reads it.
     */
    private var svg: String? = null
    /**
     * Nullable flag read with "== true" almost everywhere, so null behaves like false there; the
     * write-self check in initViews uses "== false" instead, so null hides that button.
     */
    private var needFullScreen: Boolean? = null
    private var wordPageJsInterface: WordPageJsInterface? = null
    private var webView: WelderexWebView? = null

    /**
     * Index into keyList in dictation mode; it is unused in word detail mode.
     */
    private var position: Int = 0

    private var mode: Int = MODE_WORD_DETAIL

    /**
     * Created on first use with ViewModelFactory and scoped to this fragment; onRequest, the
     * bridge and requestPermission all share this instance.
     */
    private val viewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this, ViewModelFactory())
            .get(WordSearchViewModel2::class.java)
    }
    private var keyList = arrayListOf<String>()

    /**
     * Dictation mode loads the page at once and leaves the svg fetch to reloadStroke in
     * onPageFinished; word detail mode fetches the svg first and only then loads the page, so svg
     * is ready when onPageFinished injects it.
     */
    override fun initData() {
        launch {
            rootView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE

            if (mode == MODE_DICTATION) {
                rootView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                // Full-screen dialogs load bishunBig.html and the others load bishun.html;
                // onRequest uses the same choice.
                webView?.loadUrl("https://localhost/" + if (needFullScreen == true) "bishun/html/bishunBig.html" else "bishun/html/bishun.html")
            } else {
                svg = withContext(Dispatchers.IO) {
                    searchKey?.let { fetchSvg(it) }
                }
                rootView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                // Null and empty results both count as failure; tapping retry reruns the whole of
                // initData, spinner included.
                if (svg.isNullOrEmpty()) {
                    rootView().findViewById<LinearLayout>(R.id.ll_retry).isVisible = true
                    rootView().findViewById<LinearLayout>(R.id.ll_retry).setOnClickListener {
                        initData()
                    }
                } else {
                    rootView().findViewById<LinearLayout>(R.id.ll_retry).isVisible = false
                    webView?.loadUrl("https://localhost/" + if (needFullScreen == true) "bishun/html/bishunBig.html" else "bishun/html/bishun.html")
                }
            }


        }
    }

    /**
     * Hands each page request to the view model together with the current page name; a null answer
     * becomes an empty stream, so the web view still gets a non-null body.
     */
    override fun onRequest(url: String?): InputStream {
        return viewModel.getDictPageBishun(
            url,
            if (needFullScreen == true) "bishun/html/bishunBig.html" else "bishun/html/bishun.html"
        )
            ?: ByteArrayInputStream(ByteArray(0))
    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * Runs after the page has loaded, so the bridge can reach the page's scripts; dictation mode
     * fetches the key at position, and word detail mode sends the svg already fetched by initData.
     */
    override fun onPageFinished(url: String?) {
        if (mode == MODE_DICTATION) {
            reloadStroke()
        } else {
            wordPageJsInterface?.loadNewSvg(searchKey, 1, svg)
        }
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScaleChanged(scale: Float, newScale: Float) {
    }

    /**
     * Checks run in order, so a tablet or an educational device ignores needFullScreen; the third
     * value is always 0.7f. Example: a phone 2400 px tall that is not full screen gets
     * MATCH_PARENT by 2160.
     */
    override fun getWindowParams(): Triple<Int, Int, Float?>? {
            val width: Int
            val height: Int
            var maxHeight = resources.displayMetrics.heightPixels
            val maxWidth = resources.displayMetrics.widthPixels
            if (DeviceUtils.isTablet(BaseApplication)) {
                if (BaseApplication.getInstance().isLargeScreenPortrait()) {
                    // Multiplying before dividing keeps integer precision: a 2000 px tablet in
                    // large-screen portrait gives maxHeight 1600, width 1600 * 9 / 16 = 900 and
                    // height 1600.
                    maxHeight = maxHeight * 80 / 100
                }
                width = maxHeight * 9 / 16
                height = maxHeight
            } else if (WelderexAppEnvApi.isEducationalDevices()) {
                // For example a 1200 px wide screen gives a 960 px wide dialog.
                width = (0.8 * maxWidth).toInt()
                height = maxHeight
            } else if (needFullScreen == true) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = maxHeight * 90 / 100
            }
            return Triple(width, height, 0.7f)
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_stroke_show

    /**
     * Must run before initData, which reaches webView only through a safe call and would load
     * nothing if it were null. The bridge gets the activity only when it is a BaseActivity, and
     * null otherwise.
     */
    override fun initViews() {
        wordPageJsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
        webView =
            WelderexWebView(BaseApplication.getInstance(), wordPageJsInterface!!, this)

        rootView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)

        // FrameLayout.addView gives the child FrameLayout.LayoutParams, so this cast holds right
        // after the addView above.
        val layoutParams =
            webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        // An inline dialog gets a web area 300 dp tall, and a full-screen dialog fills its
        // container.
        layoutParams.height =
            if (needFullScreen == true) FrameLayout.LayoutParams.MATCH_PARENT else DensityUtils.Display2.dpToPx(
                context,
                300f
            )
        webView!!.layoutParams = layoutParams
        webView?.setScrollBarSize(0)
        wordPageJsInterface?.setWebView(webView)
        wordPageJsInterface?.onStrokePlayListener = this
        rootView().findViewById<FloatingActionButton>(R.id.fab_close)
            .setOnClickListener(this@DialogStrokeShow)
        // The header shows only in full screen, but dictation mode forces it visible just below.
        rootView().findViewById<LinearLayout>(R.id.ll_stroke_header).visibility =
            if (needFullScreen == true) View.VISIBLE else View.GONE
        if (mode == MODE_DICTATION) {
            rootView().findViewById<LinearLayout>(R.id.ll_stroke_header).isVisible = true
            rootView().findViewById<FloatingActionButton>(R.id.fab_left).isVisible = true
            rootView().findViewById<FloatingActionButton>(R.id.fab_left).setOnClickListener {
                // Moves back only from an index above 0; from position 0 the tap does nothing,
                // even if the button were clickable.
                if (position < keyList.size && position > 0) {
                    position--
                    reloadStroke()
                }
            }
            rootView().findViewById<FloatingActionButton>(R.id.fab_right).isVisible = true
            rootView().findViewById<FloatingActionButton>(R.id.fab_right).setOnClickListener {
                // Moves forward only while another key follows; with three keys, position 2 stays
                // at 2.
                if (position < keyList.size && (position + 1) <= keyList.size - 1) {
                    position++
                    reloadStroke()
                }
            }
            if (needFullScreen == false) {
                rootView().findViewById<LinearLayout>(R.id.ll_write_self).isVisible = true
                // Closes this dialog before opening the self-write screen for the current key;
                // getOrNull passes null when position is outside keyList.
                rootView().findViewById<LinearLayout>(R.id.ll_write_self).setOnClickListener {
                    dismiss()
                    DialogHelper.showWordSelfWrite(activity as BaseActivity, keyList.getOrNull(position))
                }
            }
            // Sets the starting arrow state for the position passed in, before any stroke loads.
            updateFabStates()
        }
    }

    /** 当前笔顺字在 keyList 里的位置（同 position） */
    var strokeIndex: Int
        get() = position
        set(value) {
            // Changes only the index; the arrows and the drawing stay stale until drawStroke is
            // called.
            position = value
        }

    /** 清掉当前的笔顺动画状态 */
    fun clearStroke() {
        wordPageJsInterface?.playStateReset()
    }

    /** 按 strokeIndex 重新取字并画笔顺 */
    fun drawStroke() = reloadStroke()

    /**
     * Updates the arrows and resets playback at once, then fetches in a coroutine. position must
     * be a valid index into keyList, because the list lookup throws otherwise.
     */
    internal fun reloadStroke() {

        updateFabStates()
        wordPageJsInterface?.playStateReset()

        launch {
            val newKey = keyList[position] ?: return@launch
            // searchKey follows the current list item, so share and write-self act on the key
            // being shown.
            searchKey = newKey
            svg = withContext(Dispatchers.IO) {
                fetchSvg(searchKey.toString())
            }

            if (svg.isNullOrEmpty()) {
                rootView().findViewById<LinearLayout>(R.id.ll_retry).isVisible = true
                // Retry keeps the same position and simply runs the fetch again.
                rootView().findViewById<LinearLayout>(R.id.ll_retry).setOnClickListener {
                    reloadStroke()
                }


            } else {
                rootView().findViewById<LinearLayout>(R.id.ll_retry).isVisible = false
                // Dictation uses its own bridge call, unlike the loadNewSvg call in the word
                // detail path.
                wordPageJsInterface?.loadNewSvgForDictationWordDetail(searchKey, svg)
            }
        }
    }

    /**
     * Greys out an arrow with font_color_hint and makes it unclickable at either end of keyList,
     * and colours it theme_color otherwise. With three keys, position 0 disables left, 1 enables
     * both and 2 disables right; with one key both are disabled.
     */
    private fun updateFabStates() {
        if (position == 0) {
            rootView().findViewById<FloatingActionButton>(R.id.fab_left).isClickable = false
            rootView().findViewById<FloatingActionButton>(R.id.fab_left)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
            if (position == keyList.size - 1) {
                rootView().findViewById<FloatingActionButton>(R.id.fab_right).isClickable = false
                rootView().findViewById<FloatingActionButton>(R.id.fab_right)
                    .setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
            } else {
                rootView().findViewById<FloatingActionButton>(R.id.fab_right).isClickable = true
                rootView().findViewById<FloatingActionButton>(R.id.fab_right).setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.theme_color
                    )
                )
            }
        } else if (position == keyList.size - 1) {
            rootView().findViewById<FloatingActionButton>(R.id.fab_right).isClickable = false
            rootView().findViewById<FloatingActionButton>(R.id.fab_left).isClickable = true
            rootView().findViewById<FloatingActionButton>(R.id.fab_right)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
            rootView().findViewById<FloatingActionButton>(R.id.fab_left)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
        } else {
            rootView().findViewById<FloatingActionButton>(R.id.fab_right).isClickable = true
            rootView().findViewById<FloatingActionButton>(R.id.fab_left).isClickable = true
            rootView().findViewById<FloatingActionButton>(R.id.fab_left)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
            rootView().findViewById<FloatingActionButton>(R.id.fab_right).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.theme_color)
            )
        }
    }

    override fun onBSShare() {
        // Shares searchKey, which in dictation mode is the key currently shown.
        DialogHelper.launcher.showShareContent(activity, searchKey)
    }

    override fun onSvgPlayFinished(key: String) {
    }

    override fun onSvgStepPlayStart(step: String) {
    }

    override fun onSvgStepPlayComplete(step: String) {
    }

    override fun onSvgStepBackComplete(step: String) {
    }

    override fun onClick(v: View?) {
        // Only fab_close is wired to this listener; the arrow buttons use their own lambdas.
        when (v?.id) {
            R.id.fab_close -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes the dialog instead of laying it out again, since getWindowParams sizes it from
        // the display metrics at open time.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate, so mode, position and keyList are set
        // before the base class starts its own creation work.
        searchKey = arguments?.getString(EXTRA_KEY)
        needFullScreen = arguments?.getBoolean(EXTRA_NEED_FULL_SCREEN, false)
        mode = arguments?.getInt(EXTRA_MODE, MODE_WORD_DETAIL) ?: MODE_WORD_DETAIL
        position = arguments?.getInt(EXTRA_POSITION, DEFAULT_FLAG) ?: DEFAULT_FLAG
        arguments?.getStringArrayList(EXTRA_KEY_LIST)?.also { keyList = it }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bridge after the view is torn down, because the bridge holds the web view
        // given to it in initViews.
        wordPageJsInterface?.release()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onPopBSAnimatePanel() {
        val baseActivity = activity as BaseActivity
        // Opens a second, full-screen dictation dialog on top, at the same list and position; its
        // search key is empty because dictation mode reads keys from the list.
        val fragment = Factory.newInstance("", true, true, keyList, position)
        fragment.show(baseActivity.supportFragmentManager, "DialogStrokeShow")
    }

    /**
     * Reads the key from the top level when "data" is absent or JSON null, and otherwise from the
     * nested "data" object; missing strings come back as "" and stop here. Example:
     * {"data":{"key":"a"},"successCallback":"cb"} calls cb with {"key":"a","permission":1} when
     * allowed, and closes the dialog when not. Malformed JSON is caught and logged.
     */
    override fun requestPermission(cdata: String?) {
        WelderexLogApi.debug(logTag(), "requestPermission cdata: ${cdata}")
        if (cdata == null) {
            return
        }
        try {
            val cJsonObject = JSONObject(cdata)
            val key = when {
                cJsonObject.isNull("data") -> {
                    cJsonObject.optString("key")
                }
                else -> {
                    cJsonObject.optJSONObject("data")?.optString("key")
                }
            }
            val successCallback = cJsonObject.optString("successCallback")
            if (key.isNullOrEmpty() || successCallback.isNullOrEmpty()) {
                return
            }
            val result = JSONObject()
            result.put("key", key)
            val allow = viewModel.canFreeUse(activity as? AppDispatcherActivity, 105, key)
            // The result object goes to the page only on the allowed branch; a refusal closes the
            // dialog without calling back.
            result.put("permission", if (allow) 1 else 0)
            if (allow) {
                wordPageJsInterface?.callJsMethod(successCallback, result)
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag(), e)
        }
    }
}
