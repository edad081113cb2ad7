/*
 * Shows recognized text next to its translation as a list, where rows can be played, copied,
 * edited or exported. The intent's JSON extras go to
 * RecognitionViewModel.convertTranslationResult, and the contentList it publishes fills the
 * adapter; an empty or null list closes the screen instead. The edit dialog observes the same
 * activity-scoped view model, so both show the same list. Audio on the shared player stops
 * whenever the screen pauses.
 */
package com.welderex.lib.ocr

import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTextCompareBinding
import welderex.hub.EditClickListener
import welderex.hub.ExportClickListener
import welderex.hub.RecognitionViewModel
import welderex.hub.ToastUtil
import welderex.hub.TranslationChatAdapter
import welderex.hub.TtsPlayViewModel

/**
 * Description：对比文本页面
 */
class OcrTextCompareActivity : AppBaseViewBindingActivity<ActivityTextCompareBinding>() {

    internal val recognitionViewModel by viewModels<RecognitionViewModel>()

    internal val translationViewModel by viewModels<TtsPlayViewModel>()

    /** The edit dialog, created on first use (hub ClickHandler7 reads this Lazy from Java). */
    @JvmField
    val textEditDialog: Lazy<TranslationTextEditDialogFragment> = lazy { TranslationTextEditDialogFragment() }

    /**
     * The first read creates the dialog; later reads return that same instance.
     */
    internal val editDialog: TranslationTextEditDialogFragment
        get() = textEditDialog.value

    /**
     * Created on first access in initViews; the play and copy listeners get the activity, while
     * the item click listener gets the adapter itself.
     */
    private val adapter: TranslationChatAdapter by lazy {
        TranslationChatAdapter(this).apply {
            audioPlayListener = CompareTextPlayAction(this@OcrTextCompareActivity)
            textClickListener = ClipboardCopyAction(this@OcrTextCompareActivity)
            itemClickListener = ChatItemClickListener(this)
        }
    }

    override fun initData4() {
        // The observer is registered before conversion is requested, so it receives the first
        // published list. An empty list shows a toast and finishes the page; otherwise the whole
        // list replaces the adapter items and every row is redrawn.
        recognitionViewModel.contentList.observe(this) { content ->
            if (content.isNullOrEmpty()) {
                ToastUtil.showToast(this, getString(R.string.ocr_compare_empty))
                finish()
            } else {
                adapter.items = content
                adapter.notifyDataSetChanged()
            }
        }
        val recognizeJson = intent.getStringExtra("extra_recognize_json")
        val translateJson = intent.getStringExtra("extra_translate_json")
        val languageType = intent.getIntExtra("extra_language_type", 0)
        // Nothing is converted without the recognition JSON, while the translation JSON may be
        // null and the language type falls back to 0.
        if (recognizeJson != null) {
            recognitionViewModel.convertTranslationResult(languageType, recognizeJson, translateJson)
        }
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(decoration)

        binding.exportButton.setOnClickListener(ExportClickListener(this, 4))
        binding.editButton.setOnClickListener(EditClickListener(this, 4))
    }

    override fun onPause() {
        super.onPause()
        //界面不可见时停止播放
        WelderexAppSpeechApi.sharedAppAudioPlayer.stop()
    }


}
