/*
 * Shows a dialog that plays stroke-order animations for a Chinese character in a web view, looking
 * the character up either by uwid or by key. initData reads the arguments and starts a background
 * load on the activity-scoped SvgViewModel. The pinyinList observer fills the reading list, picks
 * the first entry with SVG data and loads the local page, and onPageFinished then pushes that SVG
 * to the page and selects the entry. Each selection emits svgResult, which is forwarded to the
 * page's loadNewSvg method. When the page reports that an animation has ended, artifactPlay moves
 * on to the next entry with SVG data, so the readings play in turn.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.dict.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.DensityUtils
import welderex.hub.DeviceUtils
import welderex.hub.FreeUsageLimiter
import welderex.hub.JsonUtils2
import welderex.hub.SvgViewModel
import kotlin.Triple
import welderex.hub.WordSearchViewModel2
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class DialogBihuaWebShow : BaseVmDbDialogFragment<WordSearchViewModel2, LayoutDialogWebBihuaBinding>(),
    OnWelderexWebLoadListener, View.OnClickListener, WordPageJsInterface.OnStrokePlayListener {

    /**
     * Read from the arguments in initData; it is also the id given to the free-use check in
     * requestPermission.
     */
    var wordUwid: String? = null
    var wordKey: String? = null
    var jsBridge: WordPageJsInterface? = null
    var webView: WelderexWebView? = null
    /**
     * Scoped to the host activity, so this dialog shares the view model instance with that
     * activity.
     */
    val pinyinViewModel by activityViewModels<SvgViewModel>()
    var pageUrl: String? = null

    /**
     * Width is 70% of the screen on large-screen portrait devices and the full width otherwise,
     * minus 20dp; for example, a 1600px-wide large portrait screen gives 1120px minus 20dp. Height
     * wraps the content.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val width = if (DeviceUtils.isLargeScreenPortrait(BaseApplication)) {
            (resources.displayMetrics.widthPixels * 0.7).toInt()
        } else {
            resources.displayMetrics.widthPixels
        }
        return Triple(width - DensityUtils.dpToPx(context, 20f), WindowManager.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    val cancelable = true

    override fun bindLayoutId() = R.layout.layout_dialog_web_bihua

    override fun initView() {}

    /**
     * Dismisses at once when both arguments are missing or empty. When both are present, uwid wins
     * over key.
     */
    override fun initData() {
        wordUwid = arguments?.getString("extra_bihua_uwid")
        wordKey = arguments?.getString("extra_bihua_key")
        if (wordUwid.isNullOrEmpty() && wordKey.isNullOrEmpty()) {
            dismiss()
            return
        }
        // onRequest passes each URL the page asks for to getDictPageBishun, along with this page's
        // relative path.
        pageUrl = "https://localhost/lanmu/bihua/word.html"
        if (wordUwid.isNullOrEmpty()) {
            val svgViewModel = pinyinViewModel
            val key = wordKey.toString()
            // Loading runs on the IO dispatcher in the view model's scope, and its results come
            // back through the LiveData observed in onCreate.
            svgViewModel.viewModelScope.launch(Dispatchers.IO) { svgViewModel.loadPinyinByKey(key) }
        } else {
            val svgViewModel = pinyinViewModel
            val uwid = wordUwid.toString()
            svgViewModel.viewModelScope.launch(Dispatchers.IO) { svgViewModel.loadPinyinByUwid(uwid) }
        }
    }

    override fun onBSShare() {

    }

    override fun onPopBSAnimatePanel() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
        }
    }

    /**
     * Created lazily, so the onCreate observer and initListeners use the same instance. Tapping an
     * item marks it as selected and asks the view model to select that SVG, whose data then
     * arrives through svgResult.
     */
    val adapter by lazy {
        SingleChinesePinyinAdapter(arrayListOf()).apply {
            showPinyin = false
            notifyDataSetChanged()
            setOnItemClickListener { _, _, position ->
                selectedPosition = position
                notifyDataSetChanged()
                pinyinViewModel.selectSvg(position)
            }
        }
    }
    /**
     * SVG text of the first entry that has one. onPageFinished sends it to the page.
     */
    var currentSvg : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pinyinViewModel.pinyinList.observe(this) { list ->
            adapter.setNewData(list.toMutableList())
            // For example, entries [none, svg, svg] give index 1. When no entry has SVG data, the
            // dialog closes and shows a toast.
            val svgIndex = list.indexOfFirst { !it.svgFileString.isNullOrEmpty() }
            if (svgIndex < 0){
                dismiss()
                WelderexAppUiApi.showToast(getString(R.string.svg_empty_hint))
                return@observe
            }
            adapter.selectedPosition = svgIndex
            adapter.notifyDataSetChanged()

            currentSvg = list[svgIndex]?.svgFileString
            if (currentSvg.isNullOrEmpty()){
                dismiss()
                return@observe
            }
            scrollToSelected()
            // The page is loaded only after currentSvg is set, because onPageFinished reads
            // currentSvg.
            webView?.loadUrl(pageUrl.toString())
        }

        // The first value is the key and the second is the SVG text. Empty text hides the web
        // container instead of calling the page.
        pinyinViewModel.svgResult.observe(this) { resource ->
            WelderexLogApi.error(logTag(), "SVG加载：$wordUwid${resource.first}")
            if (resource.second.isEmpty()) {
                binding.webviewContent.visibility = View.GONE
            } else {
                binding.webviewContent.visibility = View.VISIBLE
                val bridge = jsBridge
                if (bridge != null) {
                    val key = resource.first
                    val svgData = resource.second
                    WelderexLogApi.error("bx3", "loadNewSvg key: $key ,svgData: $svgData")
                    try {
                        // SVG 数据本身为 JSON 时直接补充参数，否则作为 svgText 传入
                        if (JsonUtils2.isJson(svgData)) {
                            val json = JSONObject(svgData)
                            json.put("key", key)
                            json.put("autoPlay", 1)
                            json.put("hideReplay", 0)
                            // Both branches send autoPlay 1 and hideReplay 0 along with the key.
                            // Only the non-JSON branch wraps the raw text under svgText.
                            bridge.callJsMethod("loadNewSvg", json)
                        } else {
                            val json = JSONObject()
                            json.put("key", key)
                            json.put("autoPlay", 1)
                            json.put("svgText", svgData)
                            json.put("hideReplay", 0)
                            bridge.callJsMethod("loadNewSvg", json)
                        }
                    } catch (e: Exception) {
                        // Any failure while building or sending the JSON is logged, and the page
                        // is left unchanged.
                        WelderexLogApi.exception("bx3", e)
                    }
                }
            }
        }
    }

    /**
     * The web view is released only while it still has a parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jsBridge?.let { bridge ->
            if (bridge.webView?.parent != null) {
                bridge.webView!!.release()
            }
        }
    }

    /**
     * Once the page has loaded, it scrolls the list and selects the first entry with SVG data,
     * which triggers svgResult. It then hands currentSvg to the page's brigeGetData method.
     */
    override fun onPageFinished(url: String?) {
        scrollToSelected()
        pinyinViewModel.pinyinList.value?.indexOfFirst { !it.svgFileString.isNullOrEmpty() }?.let {
            pinyinViewModel.selectSvg(it)
        }
        currentSvg?.let { svg ->
            val bridge = jsBridge
            if (bridge != null && svg.isNotEmpty()) {
                try {
                    bridge.callJsMethod("brigeGetData", svg)
                } catch (e: JSONException) {
                    WelderexLogApi.exception("bx3", e)
                }
            }
        }
    }

    override fun onPageStarted(url: String?) {}

    override fun onRequest(url: String?): InputStream? {
        return viewModel.getDictPageBishun(url, "lanmu/bihua/word.html")
    }

    override fun onProgressChanged(newProgress: Int) {}

    override fun onScrollChanged(nowX: Int, nowY: Int, oldX: Int, oldY: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    /**
     * Builds the JS bridge and the web view in code, using the application context. The bridge
     * needs a reference to the web view, and this dialog is set as its stroke listener, so that
     * page callbacks reach the methods below.
     */
    override fun initListeners() {
        val activity = activity
        jsBridge = WordPageJsInterface(viewModel, if (activity is BaseActivity) activity else null)
        webView = WelderexWebView(BaseApplication.getInstance(), jsBridge!!, this)
        binding.webviewContent.addView(webView)
        // The cast assumes webviewContent is a FrameLayout, so that addView gave the web view
        // FrameLayout.LayoutParams. Any other container type makes this cast throw.
        val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        webView?.layoutParams = layoutParams
        webView?.scrollBarSize = 0
        jsBridge?.webView = webView
        jsBridge?.onStrokePlayListener = this
        binding.fabClose.setOnClickListener(this)
        isCancelable = cancelable

        // Reloads the same local page. When loading finishes, onPageFinished sends currentSvg
        // again.
        binding.tvReload.setOnClickListener{
            webView?.loadUrl(pageUrl.toString())
        }

        if (activity is BaseActivity) {
            (activity as BaseActivity).registerUserLoginListener {
                if (it) {

                }
            }
        }

        WelderexLogApi.error(logTag(), "contetx=${webView?.context}")

        binding.rvBihuaTexts.adapter = adapter

    }

    /**
     * Scrolls the list so that the adapter's selected entry is visible.
     */
    private fun scrollToSelected() = launch{
        binding.rvBihuaTexts.scrollToPosition(adapter.selectedPosition)
    }

    /**
     * Answers the page's permission request. FreeUsageLimiter is checked first, and the view
     * model's free-use check with this word's uwid runs only if the first check fails. The result
     * goes back through onRequestPermission as permission 1 or 0, with the same key the page sent.
     * Params that are not valid JSON throw JSONException out of this method, because that parse
     * sits outside the try.
     */
    @Throws(JSONException::class)
    override fun requestPermission(params: String?) {
        WelderexLogApi.error(logTag(), "requestPermission: $params")

        var isLimited = FreeUsageLimiter.isAuthorized("4404224", true)
        if (!isLimited) {
            isLimited = viewModel.canFreeUse(this, 105, wordUwid.toString())
        }
        params?.let {
            val key = JSONObject(it).optString("key")
            val bridge = jsBridge
            if (bridge != null) {
                try {
                    val json = JSONObject()
                    json.put("key", key)
                    json.put("permission", if (isLimited) 1 else 0)
                    bridge.callJsMethod("onRequestPermission", json)
                } catch (e: Exception) {
                    WelderexLogApi.exception("bx3", e)
                }
            }
        }
    }

    override fun onSvgStepPlayStart(params: String) {
        WelderexLogApi.info(logTag(), "onSvgStepPlayStart:" + params)
    }

    override fun onSvgStepBackComplete(params: String) {
        WelderexLogApi.info(logTag(), "onSvgStepBackComplete:" + params)
    }

    /**
     * Expects params shaped like {"data":{"isEnd":"1"}}. Only an isEnd of "1" moves on to the next
     * entry. A missing data object throws, and the exception is logged.
     */
    override fun onSvgStepPlayComplete(params: String) {
        WelderexLogApi.info(logTag(), "onSvgStepPlayComplete:" + params)
        try {
            val data = JSONObject(params).getJSONObject("data")
            data.optString("step")
            val isEnd = data.optString("isEnd")
            if (isEnd == "1") {
                artifactPlay()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag(), e)
        }
    }

    /**
     * Scans forward from selectedIndex + 1 and selects the first entry with SVG data. For example,
     * with entry 0 selected, entry 1 without SVG and entry 2 with SVG, entry 2 is selected. If no
     * later entry has SVG data, nothing changes and playback stops.
     */
    private fun artifactPlay(){
        pinyinViewModel.pinyinList.value?.let {
            val select = pinyinViewModel.selectedIndex
            for ( i in (select + 1) until it.size) {
                if (!it[i].svgFileString.isNullOrEmpty()) {
                    pinyinViewModel.selectSvg(i)
                    adapter.selectedPosition = i
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    override fun onSvgPlayFinished(params: String) {
        WelderexLogApi.info(logTag(), "onSvgPlayFinished:" + params)
    }

}
