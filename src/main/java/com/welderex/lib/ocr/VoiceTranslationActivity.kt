/*
 * Runs a press-to-talk voice translation screen. Recognized speech is translated and appended to a
 * chat list, and a visualizer animates with the input volume. recordTask starts recognition with
 * speechListener as the callback. speechListener adds each final result to the view model's
 * contents, then fills in the translation from a background coroutine. LiveData observers
 * registered in onCreate refresh the chat adapter, the input sheet, the language labels and the
 * toolbar. onCreate must assign mDataBinding and visualizerView before initViews and initData4
 * run.
 */
package com.welderex.lib.ocr

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.lifecycle.viewModelScope
import androidx.transition.Slide
import androidx.transition.TransitionManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.widget.VisualizerView
import com.welderex.widget.AppAudioPlayView
import welderex.hub.AuthCallback
import welderex.hub.ChatAdapter
import welderex.hub.ArrayHelper
import welderex.hub.ClickActionListener2
import welderex.hub.ClickDispatcher2
import welderex.hub.ConfirmLeftClickListener
import welderex.hub.postValueCoroutine
import kotlin.random.Random
import welderex.hub.ScrollToBottomRunnable
import welderex.hub.TranslationClickListener
import welderex.hub.TranslationTouchListener
import welderex.hub.TtsPlayViewModel
import welderex.hub.UiTaskRunnable
import welderex.hub.VoiceButtonTouchListener
import welderex.hub.clamp
import welderex.hub.hide
import welderex.hub.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceTranslationActivity : AppBaseActivity() {
    @JvmField var recording = false
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val updateRunnable = UiTaskRunnable(this, 2)

    // 英文按钮（TranslationTouchListener）：按下 300 ms 后仍按着才开始识别，松开前 isTouching 为 true
    @JvmField var isTouching = false
    /**
     * isTouching is checked only when the task runs, so releasing the button before the delay
     * makes the posted task do nothing.
     */
    @JvmField val recordTask = Runnable {
        if (isTouching) {
            // 与中文按钮的 updateRunnable 相同：先查网络，再查录音权限
            if (!com.welderex.framework.api.WelderexAppRequestApi.isNetworkAvailable(com.welderex.framework.base.AppBaseApplication.getInstance())) {
                com.welderex.framework.api.WelderexAppUiApi.showToast(R.string.no_network)
            } else if (com.welderex.framework.api.WelderexAppPermissionApi.isPermissionGranted(android.Manifest.permission.RECORD_AUDIO)) {
                // Recognition callbacks go to speechListener. recognizing is set with postValue,
                // which LiveData allows from any thread.
                com.welderex.asr.api.WelderexAppSpeechApi.onSpeechRecognizerStart(this, viewModel.accessToken.value.toString(), true, speechListener)
                viewModel.recognizing.postValue(true)
            } else {
                // Without the permission this only requests it, with request code 1001;
                // recognition is not started.
                com.welderex.framework.api.WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(this, android.Manifest.permission.RECORD_AUDIO, 1001, welderex.hub.NoOpAction)
            }
        }
    }

    /**
     * Activity-scoped view model from viewModels(), created on first access and kept across
     * configuration changes.
     */
    val viewModel: TtsPlayViewModel by viewModels()
    /**
     * Returns 0 because onCreate inflates the data-binding layout and sets it as the content view
     * itself.
     */
    override fun getLayoutId(): Int = 0
    override fun initData4() {
        val isHomeMode = intent.getBooleanExtra("extra_home_mode", false)
        // Runs postValueCoroutine on the IO dispatcher inside the view model's scope, passing the
        // intent's home-mode flag, which defaults to false.
        viewModel.viewModelScope.launch(Dispatchers.IO) { postValueCoroutine(viewModel, isHomeMode) }
    }

    /**
     * Persisted boolean under the given key, defaulting to false. onPause sets it to true, so
     * afterwards the guide is always hidden.
     */
    private var cameraBtnGuide by OcrSharedPreferenceApi("00003", false)

    /**
     * Created lazily on its first access in initViews. Audio taps in a chat row play through the
     * view model's TTS.
     */
    val translationAdapter by lazy {
        ChatAdapter(this).apply {
            onAudioClick = { content: String, view: AppAudioPlayView ->
                viewModel.playTtsText(this@VoiceTranslationActivity, view, content)
            }
            onTextClick = { WelderexOcrPpModule.translationListener }
        }
    }
    /**
     * Assigned in onCreate before initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: ActivityTranslationHomeBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        mDataBinding.apply {
            rvTranslation.adapter = translationAdapter
            buttonTranslateCn.setOnTouchListener(VoiceButtonTouchListener(mDataBinding, this@VoiceTranslationActivity))
            buttonTranslateEn.setOnTouchListener(TranslationTouchListener(mDataBinding, this@VoiceTranslationActivity))
            ivTranslateCamera.setOnClickListener(ConfirmLeftClickListener(this@VoiceTranslationActivity, 4))
            ivBack.setOnClickListener(ClickDispatcher2(this@VoiceTranslationActivity, 7))
            ivToolbarClear.setOnClickListener(ClickActionListener2(this@VoiceTranslationActivity, 7))
            cvInputContent.setOnClickListener(TranslationClickListener())
        }
        val homeMode = intent.getBooleanExtra("extra_home_mode", false)
        // 判断是否显示引导
        if (cameraBtnGuide || !homeMode) {
            mDataBinding.ivCameraGuide.visibility = View.GONE
        }

    }

    val speechListener = object : AuthCallback {
        override fun onBeginningOfSpeech() {
            mDataBinding.tvVoicePartial.text = ""
            // Clearing here makes the longest-result pick below consider only the utterance that
            // just started.
            viewModel.selections.clear()
        }

        override fun onSpeechPartialResults(key: String?, value: Int?) {
            // 录音期间更新部分识别结果到界面
            key?.let {
                mDataBinding.tvVoicePartial.text = it
            }
        }

        override fun onSpeechRecognizerResult(key: String?, value: Int?) {
            // 处理最终识别结果，取最长的一条
            key?.let { viewModel.selections.add(it) }
            if (viewModel.selections.isNotEmpty()) {
                // maxByOrNull returns the first of the longest entries, so ["hi", "hello",
                // "howdy"] gives "hello".
                val maxBy = viewModel.selections.maxByOrNull { it.length }
                if (maxBy?.isNotEmpty() == true) {
                    val translationListener = WelderexOcrPpModule.translationListener
                    // 加入对话列表（中文按钮说的在用户一侧），译文回来后刷新
                    val item = TranslationChatContentInfo().apply {
                        // Any code other than zh_cn, including null, puts the entry on the system
                        // side.
                        type = if (viewModel.languageCode.value == "zh_cn") TranslationChatContentInfo.TYPE_USER else TranslationChatContentInfo.TYPE_SYSTEM
                        content = maxBy
                    }
                    // A new list is built and set so observers receive a fresh list. The same item
                    // object is filled in with its translation later.
                    viewModel.contents = viewModel.contents + item
                    viewModel.contentList.value = viewModel.contents
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The text is sent as a one-element batch. translation stays null if the
                        // response has no list or an empty one. postValue is needed here because
                        // this runs on the IO dispatcher.
                        item.translation = TranslationRequestApi.translateInfoBatch(listOf(maxBy), "").translatedList?.firstOrNull()?.translated
                        viewModel.contentList.postValue(viewModel.contents)
                    }
                }
            }
        }

        override fun onError(code: Int) {

        }

        override fun onEndOfSpeech() {
            // 录音结束时清空临时显示
            mDataBinding.tvVoicePartial.text = ""
        }

        // Turns the volume into 30 bar heights. Bars 0-9 and 20-29 stay at or below the clamped
        // level, while bars 10-19 can rise above it.
        override fun onSpeechVolumeChanged(volume: Double) {
            val levels = FloatArray(30)
            ArrayHelper.fill(levels)
            // For example, volume 60 gives (60-10)/100 = 0.5, and volume 5 gives -0.05, which is
            // clamped to 0.
            val level = ((volume.toFloat())-10) / 100f
            val clampedLevel = level.clamp(0f, 1f)
            // 波峰效果
            for (i in 0 until 10) {
                val peakLevel = clampedLevel - Random.nextFloat() * 0.1f
                // At level 0.5 these side bars land between 0.3 and 0.4.
                levels[i] = (peakLevel - 0.1f).clamp(0f, clampedLevel)
            }
            for (i in 10 until 20) {
                val peakLevel = clampedLevel + Random.nextFloat() * 0.2f
                // At level 0.5 the middle bars land between 0.4 and 0.6, and they are never above
                // 1.
                levels[i] = (peakLevel - 0.1f).clamp(0f, 1.0f)
            }
            for (i in 20 until 30) {
                val peakLevel = clampedLevel - Random.nextFloat() * 0.1f
                levels[i] = (peakLevel - 0.1f).clamp(0f, clampedLevel)
            }
            visualizerView.levels = levels
            visualizerView.invalidate()
        }

    }
    /**
     * Assigned in onCreate. The observers use it, but LiveData delivers only once the activity is
     * started, which is after onCreate.
     */
    private lateinit var visualizerView: VisualizerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here with this activity as lifecycle owner, so bound LiveData
        // can update its views.
        mDataBinding = ActivityTranslationHomeBinding.inflate(layoutInflater)
        mDataBinding.lifecycleOwner = this
        setContentView(mDataBinding.root)
        // Each new list replaces the adapter's items with a mutable copy, redraws every row, then
        // scrolls to the end.
        viewModel.contentList.observe(this) { list ->
            translationAdapter.items = list.toMutableList()
            translationAdapter.notifyDataSetChanged()
            runOnUiThread(ScrollToBottomRunnable(this))
        }
        // Slides the voice input sheet in from the bottom while playing is true and out when it is
        // false.
        viewModel.playing.observe(this) {
            val transition = Slide(Gravity.BOTTOM)
            TransitionManager.beginDelayedTransition(mDataBinding.rootLayout, transition)
            mDataBinding.cardVoiceInputSheet.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A null or non-zh_cn code falls into the English branch. Both branches recolor the label
        // and the visualizer paint before it is redrawn.
        viewModel.languageCode.observe(this){
            val hintColor = "#FF991D".toColorInt()
            mDataBinding.run {
                if (it == "zh_cn"){
                    tvVoiceLanguage.text = getString(R.string.translation_button_cn)
                    tvPressingHint.text = getString(R.string.release_translate)
                    tvVoiceLanguage.setTextColor(hintColor)
                    visualizerView.paint.color = hintColor
                }else{
                    val titleColor = "#368BFF".toColorInt()
                    tvVoiceLanguage.text = getString(R.string.translation_button_en)
                    tvPressingHint.text = getString(R.string.release_translate_en)
                    tvVoiceLanguage.setTextColor(titleColor)
                    visualizerView.paint.color = titleColor
                }
            }
            visualizerView.invalidate()
        }
        // When loading is true the input card shows with the home title; when false it is hidden
        // with the search title.
        viewModel.loading.observe(this) {
            if (it){
                mDataBinding.cvInputContent.show()
                mDataBinding.tvToolbarTitle.text = getString(R.string.title_translation_home)
            }else{
                mDataBinding.cvInputContent.hide()
                mDataBinding.tvToolbarTitle.text = getString(R.string.title_translation_search)
            }
        }
        visualizerView = mDataBinding.visualizerInput
        initViews()
        initData4()
    }

    /**
     * Hides the guide and saves the flag, so the check in initViews hides the guide on later
     * launches.
     */
    override fun onPause() {
        super.onPause()
        mDataBinding.ivCameraGuide.visibility = View.GONE
        cameraBtnGuide = true
    }

}
