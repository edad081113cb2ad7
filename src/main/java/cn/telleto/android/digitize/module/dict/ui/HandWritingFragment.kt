package cn.telleto.android.digitize.module.dict.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.HandWriteWordAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.ui.fragment.AppInputPanelFragment
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner
import welderex.hub.EmptyListHolder
import welderex.hub.HandWritingItemClickListener
import kotlinx.android.synthetic.main.fragment_input_handwriting.*

class HandWritingFragment : BaseFragment(), View.OnClickListener {

    // ─── Public API ──────────────────────────────────────────────────────────

    /**
     * Callback for handwriting recognition results and backspace handling.
     */
    interface HandWritingListener {
        /** Called with the top candidate when a word is recognised in English mode. */
        fun onCharacterRecognized(text: String)

        /** Called when the backspace is tapped with no pending strokes and the input text is not empty. */
        fun onDeleteRequested()
    }

    // Stays null until a host assigns it; every callback below is skipped while it is null.
    @JvmField var listener: HandWritingListener? = null

    // ─── State ───────────────────────────────────────────────────────────────

    /** True once the user has drawn at least one stroke; resets on clear. */
    var strokeStarted = false

    /** Adapter backing the character suggestion list. */
    var handWriteAdapter: HandWriteWordAdapter? = null

    /** Backspace icon as laid out, shown again once the canvas is cleared. */
    private var backspaceIcon: Drawable? = null

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    override fun getLayoutResId(): Int = R.layout.fragment_input_handwriting

    // Candidates and errors from the canvas arrive through this listener, so it is registered
    // before the language and mode setup.
    override fun onLayoutReady() {
        hand_canvas.setHandwritingRecognizerListerner(object : AppHandwritingRecognizerListerner {
            override fun onStrokeEnd() = Unit

            override fun onHcrResult(result: List<String>?) {
                // Chinese mode lists all candidates; English mode looks up the top candidate.
                val isChineseMode = rg_language.checkedRadioButtonId == R.id.rb_chinese
                // A null result is passed straight to the adapter in this mode.
                if (isChineseMode) {
                    handWriteAdapter?.setNewData(result)
                } else {
                    // A null or empty result is ignored here, and only the first candidate is
                    // forwarded.
                    if (result != null && result.isNotEmpty()) {
                        listener?.onCharacterRecognized(result[0])
                        // Text was just added to the input, so backspace is shown as active.
                        iv_backspace.setColorFilter(resolveColor(R.color.theme_color))
                    }
                }
            }

            override fun onError(msg: String?) {
                WelderexAppUiApi.showToast(msg)
            }

            override fun onStrokeStart() {
                // While set, a backspace tap only clears the canvas and deletes no text.
                strokeStarted = true
                iv_backspace.setImageResource(R.drawable.ic_keyboard_refresh)
                iv_backspace.setColorFilter(resolveColor(R.color.theme_color))
            }
        })

        // 切换手写语言：英文在本地识别（模式 8），中文联网识别（模式 1）
        rg_language.setOnCheckedChangeListener { _, checkedId ->
            hand_canvas.setMode(if (checkedId == R.id.rb_eng) 8 else 1)
        }

        hand_canvas.setMode(8)
        rg_language.visibility = View.VISIBLE
        // Runs after the change listener is attached, so LanguageCheckListener also sees this
        // first selection if it changes the checked button.
        rg_language.check(R.id.rb_eng)

        iv_backspace.setOnClickListener(this)
        backspaceIcon = iv_backspace.drawable
        handWriteAdapter = HandWriteWordAdapter(null)
        // Candidates are laid out in two columns.
        recycle_view.layoutManager = GridLayoutManager(activity, 2)
        recycle_view.adapter = handWriteAdapter
        handWriteAdapter?.setOnItemClickListener(HandWritingItemClickListener(this))
    }

    // ─── User interactions ───────────────────────────────────────────────────

    override fun onClick(v: View?) {

        if (v?.id == R.id.iv_backspace) {
            // With strokes pending, a tap only clears the canvas
            if (!strokeStarted) {
                clearHandwriting()
                // Any other parent yields null, which counts as empty, so nothing is deleted.
                val inputText: CharSequence? = when (val hostFragment = parentFragment) {
                    is WelderexInputFragment -> hostFragment.getSearchText()
                    is AppInputPanelFragment -> hostFragment.searchView?.text
                    else -> null
                }
                if (inputText.isNullOrEmpty()) {
                    iv_backspace.setColorFilter(resolveColor(R.color.font_color_hint))
                } else {
                    listener?.onDeleteRequested()
                    // The text was read before the delete, so a length of 1 means the input is now
                    // empty.
                    if (inputText.length == 1) {
                        iv_backspace.setColorFilter(resolveColor(R.color.font_color_hint))
                    } else {
                        iv_backspace.setColorFilter(resolveColor(R.color.theme_color))
                    }
                }

                // Clear the candidate list
                handWriteAdapter?.setNewData(null)
                // Reset the stroke state.
                strokeStarted = false
            } else {
                clearHandwriting()
            }
        }
        // No-op for unrecognised views
    }

    // ─── Lifecycle cleanup ───────────────────────────────────────────────────

    override fun onFirstViewShown() {
    }

    override fun onDestroyView() {
        // Releases the canvas before super, while the synthetic view is still reachable.
        hand_canvas.releaseView()
        super.onDestroyView()
    }


    // ─── Helpers ─────────────────────────────────────────────────────────────

    /** Clears all recognition state and resets the canvas to its initial appearance. */
    fun clearHandwriting() {
        // Tints backspace as active. The no-strokes branch of onClick overrides this tint
        // afterwards.
        strokeStarted = false
        hand_canvas.clearView()
        handWriteAdapter?.setNewData(EmptyListHolder.emptyList)
        iv_backspace.setImageDrawable(backspaceIcon)
        iv_backspace.setColorFilter(resolveColor(R.color.theme_color))
    }
}
