/*
 * Shows the clipboard text in a local web page and lets the user switch between an empty
 * placeholder, a manual edit box and the rendered text. initViews builds the web view and its JS
 * bridge and wires the toolbar. initData4 then reads the clipboard, picks a mode through
 * updateMode and loads the page, and onPageFinished pushes clipboardText into it. updateMode is
 * the one place that swaps visible views, back handlers and the mode field, and it commits typed
 * text when leaving manual mode. Results for request code 201 can replace the text, clear it on a
 * matching hash, or reread the clipboard.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowSearch

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.BackClickListener
import welderex.hub.ClickDispatcher2
import welderex.hub.ClickActionListener2
import welderex.hub.ClickHandler3
import welderex.hub.ClickHandler9
import welderex.hub.ClipboardServiceHelper
import welderex.hub.ClipboardStore
import welderex.hub.ClipboardTextRules
import welderex.hub.ConfirmLeftClickListener
import welderex.hub.DelayedShowRunnable
import welderex.hub.DensityUtils
import welderex.hub.MaskClickListener
import welderex.hub.Value
import welderex.hub.WordSearchViewModel2

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity is its own web load listener, selection listener and dialog listener, so the web
 * view and JS interface call back into it.
 */
class ClipBoardWebActivity : BaseActivity(), OnWelderexWebLoadListener, BaseJsInterface.OnWebClickSelectionListener,
    WordPageJsInterface.OnWebDialogShowListener {

    /**
     * Read through the Value delegate with default false. When true, onResume, onStop and the
     * request-201 result send a command through ClipboardServiceHelper.
     */
    private val copySearchStatus: Boolean by Value("075", false)

    /**
     * Set in initViews and used only to write or clear the primary clip; readClipboardText fetches
     * its own manager instead.
     */
    internal var clipboardManager: ClipboardManager? = null

    // 70011 = empty, 70012 = manual input, 70013 = showing text
    private var mode = 0
    /**
     * Null before initData4 and "" after a clear. onPageFinished pushes it to the page.
     */
    internal var clipboardText: String? = null

    /**
     * updateMode(70013) fills this with the md5 of clipboardText only when it is blank, so an id
     * taken from an activity result is kept.
     */
    private var infoId: String? = null

    private var jsInterface: WordPageJsInterface? = null

    private var webView: WelderexWebView? = null

    /**
     * Serves web requests in onRequest and is handed to the JS interface as its base view model.
     */
    private val baseViewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this).get(WordSearchViewModel2::class.java)
    }

    private val wordPageViewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this).get(WordSearchViewModel2::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_paste_board
    }

    override fun initViews() {
        clipboardManager = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The interface must exist before the web view, which takes it in its constructor;
        // setWebView then links it back.
        jsInterface = WordPageJsInterface(wordPageViewModel, this)
        webView = BaseApplication.getInstance().let {
            WelderexWebView(it, jsInterface!!, this)
        }
        jsInterface?.setWebView(webView!!)
        jsInterface?.setBaseViewModel(baseViewModel)
        jsInterface?.setOnWebClickSelectionListener(this)
        jsInterface?.onWebDialogShowListener = this

        // Clearing first leaves this web view as the container's only child.
        findViewById<android.widget.FrameLayout>(R.id.webview_content).removeAllViews()
        findViewById<android.widget.FrameLayout>(R.id.webview_content).addView(webView)

        // addView into a FrameLayout gives the view FrameLayout params, which this cast relies on.
        val mWebViewLp = webView?.layoutParams as android.widget.FrameLayout.LayoutParams
        mWebViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWebViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView?.layoutParams = mWebViewLp

        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.menu_paste_board)
        findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_toolbar_right1).setImageResource(R.drawable.ic_history)
        findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_toolbar_right2).setImageResource(R.drawable.ic_write)
        findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.title_complete)
        // Each toolbar listener receives this activity and an integer selector.
        findViewById<ImageView>(R.id.iv_toolbar_right1).setOnClickListener(
            ConfirmLeftClickListener(
                this,
                2
            )
        )
        findViewById<ImageView>(R.id.iv_toolbar_right2).setOnClickListener(
            ClickDispatcher2(
                this,
                4
            )
        )
        findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(
            ClickActionListener2(
                this,
                3
            )
        )
    }

    override fun initData4() {
        // readClipboardText never returns null, so one blank check covers no clip, a non-text clip
        // and empty text.
        clipboardText = readClipboardText()

        if (clipboardText.isNullOrBlank()) {
            updateMode(70011)
        } else {
            // The `?: return` cannot fire here because the text is non-blank.
            ClipboardStore.saveClipboardContent(clipboardText ?: return)
            updateMode(70013)
        }
        // The page loads in every mode. Text sent before it finishes is sent again in
        // onPageFinished.
        webView?.loadUrl("https://localhost/pasteboard/pasteboard.html")
        // Runs on the IO dispatcher so the write stays off the caller's thread.
        launch(Dispatchers.IO) {
            Value.put("086_6", false)
        }
    }

    /**
     * Hides the keyboard first. When leaving manual mode (70012), it commits the edit box: for
     * example, with "hello" typed, updateMode(70013) stores "hello" as clipboardText and then
     * shows it.
     */
    fun updateMode(mode: Int) {
        WelderexAppKeyboardApi.hideKeyboard(findViewById<EditText>(R.id.et_paste_board_inputarea))
        if (this.mode == 70012) {
            if (findViewById<EditText>(R.id.et_paste_board_inputarea).text.toString().isBlank()) {
                // Setting mode before recursing stops the nested call from re-entering this
                // branch. The return skips the requested target, so a blank edit always ends in
                // the empty mode with the system clip cleared.
                this.mode = 70011
                updateMode(70011)
                if (infoId.isNullOrBlank()) {
                } else {
                }
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", ""))
                clipboardText = findViewById<EditText>(R.id.et_paste_board_inputarea).text.toString()
                return
            }
            clipboardText = findViewById<EditText>(R.id.et_paste_board_inputarea).text.toString()
        }
        // Each branch sets the toolbar icons, input area, placeholder and web view visibility,
        // plus the back-button handler.
        when (mode) {
            70011 -> {
                findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.GONE
                findViewById<EditText>(R.id.et_paste_board_inputarea).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_more_paste_board_empty).visibility = View.VISIBLE
                webView?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                    BackClickListener(
                        this,
                        2
                    )
                )
            }

            70013 -> {
                findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.GONE
                findViewById<EditText>(R.id.et_paste_board_inputarea).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_more_paste_board_empty).visibility = View.GONE

                // Blank text falls through to the empty mode. The nested call stores the mode, and
                // returning skips the assignment at the end.
                if (clipboardText.isNullOrBlank()) {
                    updateMode(70011)
                    return
                } else {
                    if (infoId.isNullOrBlank()) {
                        infoId = ClipboardTextRules.md5(clipboardText!!)
                    }
                    // The fade targets the inner view that WelderexWebView exposes, not the
                    // wrapper.
                    webView?.webView?.let { fadeIn(it) }
                    jsInterface?.changeText(clipboardText!!)
                    findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                        ClickHandler3(
                            this,
                            2
                        )
                    )
                }
            }

            70012 -> {
                findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                    ClickHandler9(
                        this,
                        1
                    )
                )

                fadeIn(findViewById<EditText>(R.id.et_paste_board_inputarea))

                findViewById<LinearLayout>(R.id.rl_more_paste_board_empty).visibility = View.GONE
                webView?.visibility = View.INVISIBLE

                // Prefills the box with the current text so editing starts from what was shown.
                if (clipboardText != null && !clipboardText.isNullOrBlank()) {
                    findViewById<EditText>(R.id.et_paste_board_inputarea).setText(clipboardText)
                } else {
                    findViewById<EditText>(R.id.et_paste_board_inputarea).setText("")
                }
                // Runs DelayedShowRunnable 300 ms later, once the 100 ms fade delay has passed.
                findViewById<EditText>(R.id.et_paste_board_inputarea).postDelayed(
                    DelayedShowRunnable(this, 1),
                    300L
                )
            }
        }
        // Reached only when no branch returned early. A value outside the three modes is still
        // stored with no view change.
        this.mode = mode
    }

    /**
     * Reads only the first clip item. HTML clips use the item's raw text, while other types go
     * through coerceToText. A 450-character clip shows a toast and returns its first 300
     * characters. The result is "" rather than null when there is nothing.
     */
    fun readClipboardText(): String {
        var clipboardText: String? = null

        val clipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboardManager.hasPrimaryClip()) {
            val clipDescription = clipboardManager.primaryClipDescription
            val primaryClip = clipboardManager.primaryClip
            if (primaryClip != null && clipDescription != null) {
                clipboardText =
                    if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        primaryClip.getItemAt(0).text.toString()
                    } else {
                        primaryClip.getItemAt(0).coerceToText(this).toString()
                    }
            }
        }
        // Clipboard text is capped at 300 characters
        if (clipboardText != null && clipboardText.length > 300) {
            showToast(getString(R.string.paste_board_length_tip))
            clipboardText = clipboardText.substring(0, 300)
        }
        return if (clipboardText == null || clipboardText.isEmpty()) "" else clipboardText
    }

    /**
     * Starts transparent but visible and animates to opaque after a 100 ms delay with
     * deceleration. ViewCompat's animator starts on its own without a start call.
     */
    private fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        ViewCompat.animate(view).alpha(1f).setInterpolator(DecelerateInterpolator())
            .setStartDelay(100L)
    }

    /**
     * Only RESULT_OK for request 201 does work. Any other result code, for any request, clears
     * infoId. With data, returned content replaces the clip and is shown under the returned id. A
     * returned delete hash that equals the md5 of the current text then clears everything. Without
     * data, the clipboard is reread and filtered, and the mode is chosen as in initData4.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                if (data != null) {
                    if (copySearchStatus) {
                        ClipboardServiceHelper.sendCommandFromActivity(
                            this@ClipBoardWebActivity,
                            false
                        )
                    }
                    val content = data.getStringExtra("extra_content")
                    val infoId = data.getStringExtra("extra_info_id")
                    if (content != null && !content.isBlank()) {
                        clipboardManager?.setPrimaryClip(
                            ClipData.newPlainText(
                                "text",
                                content
                            )
                        )
                        clipboardText = content
                        this.infoId = infoId
                        updateMode(70013)
                    }
                    val deleteMd5 = data.getStringExtra("extra_delete_md5")
                    if (deleteMd5 != null && !deleteMd5.isBlank()) {
                        // This compares against clipboardText after any replacement above, so
                        // content and its own delete hash in one result end in the empty mode.
                        if (clipboardText != null && !clipboardText.isNullOrBlank()) {
                            val curCltboardMd5 =
                                ClipboardTextRules.md5("$clipboardText")
                            if (curCltboardMd5 != null && !curCltboardMd5.isBlank() && curCltboardMd5 == deleteMd5) {
                                clipboardText = ""
                                this.infoId = ""
                                clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", ""))
                                updateMode(70011)
                            }
                        }
                    }
                } else {
                    // The template wraps the non-null result. filterText's output is checked again
                    // for blank before it is saved.
                    clipboardText = ClipboardTextRules.filterText("${readClipboardText()}")
                    if (clipboardText.isNullOrBlank()) {
                        updateMode(70011)
                    } else {
                        ClipboardStore.saveClipboardContent(clipboardText ?: return)
                        updateMode(70013)
                    }
                }
            }
        } else {
            infoId = ""
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Covers initData4, where updateMode(70013) calls changeText before the page has loaded.
     */
    override fun onPageFinished(url: String?) {
        clipboardText?.let { jsInterface?.changeText(it) }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    /**
     * Sends false while visible; onStop sends true. Both depend on copySearchStatus.
     */
    override fun onResume() {
        super.onResume()
        if (copySearchStatus) {
            ClipboardServiceHelper.sendCommandFromActivity(this@ClipBoardWebActivity, false)
        }
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onStop() {
        if (copySearchStatus) {
            ClipboardServiceHelper.sendCommandFromActivity(this@ClipBoardWebActivity, true)
        }
        super.onStop()
    }

    /**
     * Falls back to an empty stream, so the web view never receives null when the view model has
     * no data for the URL.
     */
    override fun onRequest(url: String?): InputStream {
        return baseViewModel.getUrlStream(url, null) ?: ByteArrayInputStream(ByteArray(0))
    }

    /**
     * Runs in the activity's coroutine scope. The mask's click listener is set only when showing;
     * hiding just sets the mask to GONE and restores a transparent status bar.
     */
    override fun onWebDialogShow(show: Boolean) {
        launch {
            findViewById<View>(R.id.toolbar_mask).setVisibility(if (show) View.VISIBLE else View.GONE)
            DensityUtils.setStatusBarColor(
                this@ClipBoardWebActivity,
                ContextCompat.getColor(
                    this@ClipBoardWebActivity,
                    if (show) R.color.base_half_black else R.color.base_transparent
                )
            )
            if (show) {
                findViewById<View>(R.id.toolbar_mask).setOnClickListener(
                    MaskClickListener(
                        this@ClipBoardWebActivity,
                        2
                    )
                )
            }
        }
    }

    override fun onWebScrollX(scrollAble: Boolean) {
    }

    /**
     * Opens the search dialog with the key from the page, passed under "extra_key".
     */
    override fun onWebShowSearchWordDialog(searchKey: String) {
        val dialog = DialogWordShowSearch().let {
            it.arguments = Bundle().apply {
                putString("extra_key", searchKey)
            }
            it
        }
        dialog.show(supportFragmentManager, "DialogWordShowSearch")
    }
}
