/*
 * Runs a dialog for practising how to write one word, with two tabs. Tab 0 pairs a web page that
 * animates stroke order with a signature pad. The start button asks the page to play a stroke, and
 * the page's JSON callbacks update stepIndex and isEnd. Each stroke the user finishes is saved as
 * a bitmap in historyPaths and, until isEnd, triggers the next animated stroke. Tab 1 hides the
 * web view and shows a scratch panel over the word with the pad enabled. Both tabs share the pad,
 * historyPaths and stepIndex, which every tab switch and reset clears, and UI refreshes are posted
 * rather than run inline.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.ScratchView
import cn.telleto.android.digitize.widgets.signaturepad.views.SignaturePad
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.FontManager
import welderex.hub.ScratchViewResetTask
import welderex.hub.SegmentTabListener
import welderex.hub.SignatureTouchListener
import welderex.hub.StepBackUiTask
import welderex.hub.StepStartUiTask
import welderex.hub.TaskDispatcher
import kotlin.Triple
import welderex.hub.TouchConsumer
import welderex.hub.ViewModelFactory
import welderex.hub.ViewUpdateTask
import welderex.hub.WordSearchViewModel2

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DialogWordSelfWrite : BaseDialogFragment(),
    WordPageJsInterface.OnStrokePlayListener,
    OnWelderexWebLoadListener,
    SegmentTabListener,
    View.OnClickListener,
    ScratchView.EraseStatusListener,
    SignaturePad.OnSignedListener {

    /**
     * Read from the "extra_key" argument in onCreate; it stays null when no arguments are set, and
     * is passed as-is to the JS calls and the SVG lookup.
     */
    private var word: String? = null

    private var jsInterface: WordPageJsInterface? = null
    private var webView: WelderexWebView? = null

    /**
     * Created on first access with ViewModelFactory and scoped to this fragment; onPageFinished
     * uses its viewModelScope, so the SVG load is tied to this ViewModel's lifetime.
     */
    private val viewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(WordSearchViewModel2::class.java)
    }
    /**
     * Holds the selected tab index, so DEFAULT_FLAG (0) means the stroke-animation tab and 1 the
     * scratch tab.
     */
    @JvmField internal var mode: Int = DEFAULT_FLAG
    /**
     * Step number parsed from the page's callbacks, and zeroed on tab switch and reset;
     * onStrokeEnd compares it with the snapshot count.
     */
    @JvmField internal var stepIndex = 0
    /**
     * Set from the page's "isEnd" field; when true, the next finished stroke shows the completion
     * text instead of playing another step.
     */
    private var isEnd = false
    /**
     * While true, onStrokeEnd() skips taking a snapshot, so the bitmap restored by undoStroke is not pushed
     * back onto historyPaths.
     */
    private var undoing = false

    private var isUnlocked = false

    /** 为 true 时打开后直接进入描红书写页（第 2 个页签，mode 1） */
    var isWriteMode = false

    /**
     * Both tabs first clear the pad, the snapshots and the step counter, so no strokes carry over
     * between tabs.
     */
    override fun onTabSelect(position: Int) {
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).clear()
        historyPaths.clear()
        stepIndex = 0
        mode = position
        when (mode) {
            0 -> {
                webView?.visibility = View.VISIBLE
                rootView.findViewById<ScratchView>(R.id.sv_panel).visibility = View.GONE

                rootView.findViewById<TextView>(R.id.tv_word_answer).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.btn_start_write).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tv_word_hint).visibility = View.GONE
                disableSignature()
                // resetWriting repeats the clearing and also resets the web animation, then shows
                // the start button again.
                resetWriting()
            }

            1 -> {
                webView?.visibility = View.GONE
                rootView.findViewById<ScratchView>(R.id.sv_panel).visibility = View.VISIBLE
                val scratchView = rootView.findViewById<ScratchView>(R.id.sv_panel)
                scratchView.isCompleted = false
                // Rebuilds the mask from the panel's current size; if the panel has not been laid
                // out yet, both values are 0.
                scratchView.resetMask(scratchView.width, scratchView.height)
                scratchView.invalidate()
                scratchView.resetProgress()

                rootView.findViewById<TextView>(R.id.tv_word_answer).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tv_word_answer).text = word
                rootView.findViewById<TextView>(R.id.tv_word_answer).textSize = 24f
                rootView.findViewById<TextView>(R.id.btn_start_write).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tv_word_hint).visibility = View.VISIBLE
                // Writing is enabled at once on this tab, while tab 0 waits for the animation
                // callbacks to enable it.
                enableSignature()
                scheduleRefresh()
            }
        }
    }

    override fun onTabReselect(position: Int) {

    }

    override fun initData() {
        // The page is served through onRequest, and its load completing triggers onPageFinished,
        // which supplies the stroke SVG.
        webView?.loadUrl("https://localhost/bishun/html/bishunStep.html")
    }

    /**
     * Width is fixed at 600; height is the full screen height, halved on large-screen portrait
     * devices that are not educational devices, so 2000 px becomes 1000.
     */
    override fun getWindowParams(): Triple<Int, Int, Float> {
        val dialogWidth = 600
        val metrics = resources.displayMetrics
        var dialogHeight = metrics.heightPixels
        if (BaseApplication.getInstance().isLargeScreenPortrait() && !WelderexAppEnvApi.isEducationalDevices()) {
            dialogHeight = dialogHeight * 50 / 100
        }
        return Triple(dialogWidth, dialogHeight, 0.7f)
    }

    /**
     * Picks the portrait layout only when width is strictly less than height, so square and
     * landscape screens use the land layout; onConfigurationChanged dismisses the dialog, so this
     * choice is not redone while it is open.
     */
    override fun getLayoutId(): Int {
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        return if (dm.widthPixels < dm.heightPixels) R.layout.layout_dialog_word_self_write
        else R.layout.layout_popup_window_self_write_land
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // The web view is built in code with the application context and the JS interface, then
        // linked back to it so the page can call the stroke listener methods here.
        jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity?).also { jsInterface ->
            webView = WelderexWebView(BaseApplication.getInstance(), jsInterface, this@DialogWordSelfWrite)
            rootView.findViewById<FrameLayout>(R.id.webview_content).addView(webView)
            // The cast holds because addView into a FrameLayout assigns FrameLayout.LayoutParams.
            val lp = webView?.layoutParams as FrameLayout.LayoutParams
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = lp
            webView?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                scrollBarSize = 0
                setOnTouchListener(TouchConsumer())
            }
            jsInterface.setWebView(webView)
            jsInterface.onStrokePlayListener = this@DialogWordSelfWrite
        }

        rootView.findViewById<ScratchView>(R.id.sv_panel).setMaxPercent(20)
        rootView.findViewById<ScratchView>(R.id.sv_panel).setEraseStatusListener(this@DialogWordSelfWrite)

        rootView.findViewById<SegmentTabLayout>(R.id.tab_layout)
            .setTabData(resources.getStringArray(R.array.array_self_write_tabs))
        rootView.findViewById<SegmentTabLayout>(R.id.tab_layout).setOnTabSelectListener(this@DialogWordSelfWrite)

        (view?.findViewById<View>(R.id.iv_back) as ImageView).setOnClickListener(this@DialogWordSelfWrite)
        rootView.findViewById<ImageView>(R.id.iv_step_last).setOnClickListener(this@DialogWordSelfWrite)
        rootView.findViewById<ImageView>(R.id.iv_step_refresh).setOnClickListener(this@DialogWordSelfWrite)
        rootView.findViewById<TextView>(R.id.btn_start_write).setOnClickListener(this@DialogWordSelfWrite)
        rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this@DialogWordSelfWrite)

        // The pad starts with no signed listener, so strokes cannot reach onStrokeEnd until a
        // start callback or tab 1 enables it.
        disableSignature()
        if (isWriteMode) {
            // onTabSelect is also called directly, so the tab-1 setup always runs when the dialog
            // opens in write mode.
            rootView.findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab = 1
            onTabSelect(1)
        }
    }

    /**
     * Stack of pad bitmaps, one per finished stroke; the last entry is what undoStroke restores.
     */
    @JvmField internal val historyPaths = ArrayList<Bitmap>()

    override fun onEraseProgress(progress: Int) {
        // The hint is hidden as soon as any scratching is reported, and progress 0 leaves it
        // unchanged.
        if (progress > 0) {
            rootView.findViewById<TextView>(R.id.tv_word_hint).visibility = View.GONE
        }
    }

    override fun onEraseComplete(sv: ScratchView) {
        // runOnUiThread runs the task at once when already on the main thread, otherwise it queues
        // the task there.
        activity?.runOnUiThread(ScratchViewResetTask(this, 1))
    }

    /**
     * A snapshot is taken only when the pad returns a non-null bitmap and no undo is in progress,
     * but the refresh at the end runs in every case.
     */
    override fun onStrokeEnd() {
        if (!undoing) {
            rootView.findViewById<SignaturePad>(R.id.hand_canvas).getSignatureBitmap()?.also { bitmap ->
                historyPaths.add(Bitmap.createBitmap(bitmap))
                if (mode == DEFAULT_FLAG) {
                    if (isEnd) {
                        rootView.findViewById<TextView>(R.id.tv_word_answer).text =
                            this.getString(R.string.title_write_complete)
                        disableSignature()
                    } else {
                        // With stepIndex 2 and two snapshots after this stroke, 2 <= 2 holds, so
                        // writing is locked and the page plays the next step until its callbacks
                        // unlock it.
                        if (stepIndex <= historyPaths.size) {
                            disableSignature()
                            jsInterface?.playSvgNextStep(word)
                        }
                    }
                }
            }
        }
        scheduleRefresh()
    }

    override fun onStrokeStart() {
        scheduleRefresh()
    }

    override fun onClear() {
    }

    /**
     * In tab 0 the page is also stepped back and the prompt text restored, even when there is no
     * snapshot to remove.
     */
    private fun undoStroke() {
        undoing = true
        if (mode == DEFAULT_FLAG) {
            jsInterface?.gobackLastStep(word)
            rootView.findViewById<TextView>(R.id.tv_word_answer).text = this.getString(R.string.title_write_by_hand)
        }
        if (historyPaths.isNotEmpty()) {
            // With three snapshots, the last is dropped and the second is drawn back on the pad;
            // with one, the pad is cleared; with none, the pad is left as it is.
            historyPaths.removeAt(historyPaths.size - 1)
            if (historyPaths.isNotEmpty()) {
                rootView.findViewById<SignaturePad>(R.id.hand_canvas)
                    .setSignatureBitmap(historyPaths[historyPaths.size - 1])
                scheduleRefresh()
            } else {
                rootView.findViewById<SignaturePad>(R.id.hand_canvas).clear()
            }
        }
        undoing = false
        // Writing is re-enabled after any undo, in either tab.
        enableSignature()
    }

    /**
     * Clears strokes and the web animation in both tabs, then restores either the start button
     * (tab 0) or a fresh scratch mask and hint (tab 1).
     */
    private fun resetWriting() {
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).clear()
        historyPaths.clear()
        jsInterface?.resetBishunAnimate(word)
        stepIndex = 0
        if (mode == DEFAULT_FLAG) {
            rootView.findViewById<TextView>(R.id.btn_start_write).visibility = View.VISIBLE
        } else {
            val scratchView = rootView.findViewById<ScratchView>(R.id.sv_panel)
            scratchView.isCompleted = false
            scratchView.resetMask(scratchView.width, scratchView.height)
            scratchView.invalidate()
            scratchView.resetProgress()
            rootView.findViewById<TextView>(R.id.tv_word_hint).visibility = View.VISIBLE
        }
        scheduleRefresh()
    }

    /** 刷新撤销、重写按钮的状态 */
    fun refreshViews() = scheduleRefresh()

    /** 笔画动画停下后允许书写 */
    fun refreshState() = enableSignature()

    /** 笔画动画开始：动画期间不能书写，开始按钮隐藏 */
    fun onStepPlayStarted() {
        rootView.findViewById<TextView>(R.id.btn_start_write).visibility = View.GONE
        disableSignature()
    }

    /**
     * Posting to the root view's queue runs ViewUpdateTask after the current event handling
     * finishes, not inside the calling callback.
     */
    private fun scheduleRefresh() {
        rootView.post(ViewUpdateTask(this, 1))
    }

    /**
     * Enabling means attaching this fragment as the pad's signed listener, swapping its touch
     * listener to SignatureTouchListener and enabling the view.
     */
    private fun enableSignature() {
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).setOnSignedListener(this@DialogWordSelfWrite)
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).setOnTouchListener(SignatureTouchListener())
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).setEnabled(true)
    }

    /**
     * The reverse of enableSignature: no signed listener, a TouchConsumer touch listener and a
     * disabled view.
     */
    private fun disableSignature() {
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).setOnSignedListener(null)
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).setOnTouchListener(TouchConsumer())
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).setEnabled(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window settings are applied once the dialog exists: a transparent background, a custom
        // animation, full width, wrapped height and a dim of 0.7.
        dialog!!.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.7f
            it.attributes = params
        }
    }

    override fun onBSShare() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_step_last -> undoStroke()
            R.id.iv_step_refresh -> {
                resetWriting()
            }

            R.id.btn_start_write -> {
                // Plays the next stroke when isUnlocked is set, otherwise only if
                // viewModel.canFreeUse returns true for this word (an empty string when word is
                // null).
                if (isUnlocked || viewModel.canFreeUse(activity as? BaseActivity?, 105, word ?: "")) {
                    jsInterface?.playSvgNextStep(word)
                }
            }

            R.id.fab_close, R.id.iv_back -> dismiss()
        }
    }

    /** “开始书写”：同点击 btn_start_write（免费次数或已解锁时播放下一笔） */
    fun onSubmitClick() {
        if (isUnlocked || viewModel.canFreeUse(activity as? BaseActivity?, 105, word ?: "")) {
            jsInterface?.playSvgNextStep(word)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.also {
            // The word is read before super.onCreate so it is already set when the base class
            // starts building the dialog.
            word = requireArguments().getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pad and snapshots are cleared and the JS interface is released when the view goes
        // away.
        rootView.findViewById<SignaturePad>(R.id.hand_canvas).clear()
        historyPaths.clear()
        jsInterface?.release()
    }

    override fun onPageFinished(url: String?) {
        // The SVG lookup runs on the IO dispatcher, and loadNewSvg is called after withContext
        // returns, back in the scope's own context.
        viewModel.viewModelScope.launch {
            // Stroke SVG comes from the installed lexicon if present, otherwise from the network
            val svg = withContext(Dispatchers.IO) {
                // Uses the installed lexicon's SVG dictionary when present, else the network repo;
                // either branch can yield null, which is passed on to loadNewSvg.
                if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.svg")) {
                    FontManager.instance.getDictionary(".svg")?.searchByKey2(word)
                } else {
                    NetworkApiRepo.getSvg(word, true)
                }
            }
            jsInterface?.loadNewSvg(word, 0, svg)
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPopBSAnimatePanel() {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onRequest(url: String?): InputStream {
        // A null page stream is replaced by an empty one, so the web view always gets a non-null
        // InputStream.
        return viewModel.getDictPageBishun(url, "bishun/html/bishunStep.html") ?: ByteArrayInputStream(ByteArray(0))
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onSvgPlayFinished(animationUrl: String) {
    }

    /**
     * Payload like {"step":"3","isEnd":"1"} gives stepIndex 3 and isEnd true; an empty "step"
     * gives 0.
     */
    override fun onSvgStepBackComplete(value: String) {
        try {
            val jsonObject = JSONObject(value)
            val step = jsonObject.optString("step")
            isEnd = jsonObject.optString("isEnd") == "1"
            // A non-numeric step throws, and the catch logs it; isEnd was already updated, and no
            // UI task is posted.
            stepIndex = step.let { if (it.isNotEmpty()) it.toInt() else 0 }

            activity?.runOnUiThread(StepBackUiTask(this, 1))
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun onSvgStepPlayComplete(value: String) {
        // Step completions are ignored outside tab 0, so the fields stay unchanged while
        // scratching.
        if (mode == DEFAULT_FLAG) {
            try {
                val jsonObject = JSONObject(value)
                val step = jsonObject.optString("step")
                isEnd = jsonObject.optString("isEnd") == "1"
                stepIndex = step.let { if (it.isNotEmpty()) it.toInt() else 0 }

                activity?.runOnUiThread(TaskDispatcher(this, 4))
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    override fun onSvgStepPlayStart(value: String) {
        try {
            val jsonObject = JSONObject(value)
            val step = jsonObject.optString("step")
            isEnd = jsonObject.optString("isEnd") == "1"
            stepIndex = step.let { if (it.isNotEmpty()) it.toInt() else 0 }

            // Posted on the main thread because the callback comes from the JS interface, whose
            // calling thread is not controlled here.
            activity?.runOnUiThread(StepStartUiTask(this, 1))
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun requestPermission(mimeType: String?) {
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Log tag for the JSON parse failures caught in the step callbacks.
         */
        private val TAG by lazy { "DialogWordSelfWrite" }
    }
}
