/*
 * Full-screen translucent dialog for voice input that hosts a DeformableView and reacts to its
 * button callbacks. An optional forced language mode is kept across recreation through the
 * saved-state Bundle and picks the initial language once the view is inflated. Selecting a
 * language restyles the content area, shows the visualizer, sets the hint and reports "en_us" or
 * "zh_cn" to languageListener. Closing reports onClosed and then dismisses. Touches gathered
 * elsewhere can be fed in through forwardTouch, which maps them into the DeformableView's own
 * coordinates.
 */
package com.welderex.lib.ai.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.ai.view.DeformableView
import com.welderex.lib.ocr.widget.VisualizerView

private const val KEY_FORCE_LANG_MODE = "force_lang_mode"

/**
 * 语音触屏输入 Fragment。
 */
class VoiceTouchingInputFragment(
    private val forceLangMode: String? = null
) : DialogFragment(), DeformableView.ButtonActionListener {

    private var langMode: String? = forceLangMode

    private lateinit var deformableView: DeformableView
    internal lateinit var visualizerView: VisualizerView
    private lateinit var hintView: TextView
    private lateinit var contentView: LinearLayout

    var languageListener: VoiceLanguageListener? = null

    interface VoiceLanguageListener {
        fun onLanguageSelected(language: String)
        fun onClosed()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved value replaces the constructor value, even when the saved value
        // is null.
        savedInstanceState?.let { langMode = it.getString(KEY_FORCE_LANG_MODE) }
        // The style has to be set here, before the dialog and its view are created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FORCE_LANG_MODE, langMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_voice_touch_input, container, false).apply {
            deformableView = findViewById(R.id.deformable_v)

            deformableView.onUserTouchListener = this@VoiceTouchingInputFragment

            visualizerView = findViewById(R.id.visualizer_input)
            hintView = findViewById(R.id.tv_input_hint)
            contentView = findViewById(R.id.fl_bg_placeholder)

            deformableView.setForceLangMode(langMode)

            // 未指定语言时不切换；"zh"/"cn" 为中文，其余为英文
            when (langMode) {
                null -> Unit
                "zh", "cn" -> onChineseSelected()
                else -> onEnglishSelected()
            }
        }
    }

    /**
     * 将外部转发来的触摸事件换算为 deformableView 的本地坐标后交给它处理。
     */
    fun forwardTouch(event: MotionEvent) {
        if (!isVisible) return

        val location = IntArray(2)
        deformableView.getLocationOnScreen(location)

        // Raw coordinates are screen-based, so subtracting the view's screen origin gives local
        // ones. For example, rawX 300 with the view at x 100 gives 200.
        val x = event.rawX - location[0]
        val y = event.rawY - location[1]

        val touchEvent = MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            x,
            y,
            event.metaState
        )

        deformableView.onTouchEvent(touchEvent)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onEnglishSelected() {
        // Any exception inside is swallowed. Lines after the failing one, including the listener
        // call, are then skipped.
        runCatching {
            contentView.setBackgroundResource(R.drawable.bg_voice_content)
            visualizerView.visibility = View.VISIBLE
            hintView.text = getString(R.string.voice_hint_en)
            languageListener?.onLanguageSelected("en_us")
        }
    }

    override fun onChineseSelected() {
        runCatching {
            contentView.setBackgroundResource(R.drawable.bg_voice_content)
            // Unlike the English path, the background tint is cleared here.
            contentView.backgroundTintList = null
            visualizerView.visibility = View.VISIBLE
            hintView.text = getString(R.string.voice_hint_cn)
            languageListener?.onLanguageSelected("zh_cn")
        }
    }

    override fun onClose() {
        // The listener is notified before the dialog is dismissed.
        languageListener?.onClosed()
        super.dismiss()
    }
}
