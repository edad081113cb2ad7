/*
 * Shows the grammatical analysis of one sentence. On the first resume it reads the sentence from
 * the arguments, cuts it to 1000 characters, shows it and starts loadData, and it sends each
 * keyword list from the activity-shared OcrViewModel through KeyWordListRefresh. Tapping a tag
 * looks up that tag's coordinate array in a bundled JSON asset, which is parsed once and cached on
 * sentenceViewModel. It then opens a viewer through an implicit intent, limited by membership and
 * one stored free tag. The tag list switches between a collapsed height and its full height, and
 * addLayoutListener sets the collapsed height to two rows.
 */
package com.welderex.lib.ai.ui

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrGrammaKeywordBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrRecommendTagBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.GrammaticalAnalysisInfo
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import welderex.hub.AnalysisState
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.OcrViewModel
import welderex.hub.StatusBarUtils
import welderex.hub.TtsPlayViewModel
import welderex.hub.getAppPackageName
import welderex.hub.loadData
import welderex.hub.stopAudioPlayback
import welderex.hub.setDebouncedItemClickListener
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.show
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GrammaticalAnalysisFragment : AppBaseViewBindingFragment<FragmentAiGrammaticalAnalysisBinding>(), View.OnClickListener {

    /**
     * Scoped to the activity, so keyword updates come from the activity's shared model, while
     * sentenceViewModel and audioViewModel belong to this fragment.
     */
    internal val ocrViewModel: OcrViewModel by activityViewModels()
    internal val sentenceViewModel: AnalysisState by viewModels()
    private val audioViewModel: TtsPlayViewModel by viewModels()
    internal val tagAdapter: TagAdapter by lazy { TagAdapter() }
    internal val keywordAdapter: KeywordAdapter by lazy { KeywordAdapter() }

    /**
     * Set to false on the first resume and never set back, so sentence loading and the keyword
     * observer are set up once per fragment instance.
     */
    private var isFirstLoad: Boolean = true

    internal val featureKey = "grammatical_analysis"
    /**
     * Delegated property that holds the one tag opened without membership; the empty default means
     * no free tag has been used yet.
     */
    private var freeGrammaticalAnalysisPoint: String by OcrSharedPreferenceApi("00006", "")

    override fun onFirstViewShown() {}

    internal var analysisInfo: GrammaticalAnalysisInfo? = null

    override fun onLayoutReady() {
        binding.rvTag.adapter = tagAdapter
        binding.rvTag.layoutManager = FlexboxLayoutManager(context).apply {
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        // Clicks are debounced at 300 ms; the tag is read from adapter data by position, and
        // nothing happens if that data is null.
        tagAdapter.setDebouncedItemClickListener({ _, position, item ->
            val tag = tagAdapter.data?.get(position)
            if (tag != null) {
                // Looks up the PDF coordinate data of the tag in the bundled query file
                var pdfCoordinateData: String? = null
                if (WelderexAppFileApi.isAssetsFileExist("json", "grammatical_analysis_query.json")) {
                    // The asset is parsed only while no cache exists; if the text is null,
                    // queryJson stays null, pdfCoordinateData stays null and the click does
                    // nothing.
                    if (sentenceViewModel.queryJson == null) {
                        val assetFileText = WelderexAppFileApi.getAssetFileText("json/grammatical_analysis_query.json")
                        if (assetFileText != null) {
                            sentenceViewModel.queryJson = JSONObject(assetFileText)
                        }
                    }
                    WelderexLogApi.uLog("${sentenceViewModel.logTag} getCoordinateData() key=$tag pdfCoordinateData hasData=${sentenceViewModel.queryJson != null}")
                    // optJSONArray gives null when the tag key is missing or is not an array, so
                    // tags not in the file never navigate.
                    pdfCoordinateData = sentenceViewModel.queryJson?.optJSONArray(tag)?.toString()
                }
                if (pdfCoordinateData != null) {
                    val hasAuth = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)
                    WelderexLogApi.uLog("$logTag tagAdapter onItemClick tag=$item data=${pdfCoordinateData} hasAuth=$hasAuth freePoint=${freeGrammaticalAnalysisPoint}")
                    // Without membership only the first opened grammar point is free
                    if (!hasAuth && freeGrammaticalAnalysisPoint != tag && freeGrammaticalAnalysisPoint.isNotEmpty()) {
                        WelderexOcrPpModule.aiHomeCallback
                    } else {
                        if (!hasAuth) {
                            freeGrammaticalAnalysisPoint = tag
                        }
                        val intent = Intent().apply {
                            putExtra("extra_pdf_data_json", pdfCoordinateData)
                            // The action string starts with this app's package name, and the
                            // coordinate JSON goes along as a string extra.
                            action = getAppPackageName(AppBaseApplication.instance) + ".action.dict.app.pdf.viewer_analysis"
                            addCategory(Intent.CATEGORY_DEFAULT)
                        }
                        startActivity(intent)
                    }
                }
            }
        }, 300L)
        binding.rvKeyword.adapter = keywordAdapter
        binding.rvKeyword.layoutManager = FlexboxLayoutManager(context).apply {
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        // A tap passes only when adapter data exists and the item at the tapped position is not
        // null.
        keywordAdapter.setDebouncedItemClickListener({ _, position, _ ->
            val keyword = keywordAdapter.data
            if (keyword != null) {
                if (keyword[position] != null) {
                    WelderexOcrPpModule.aiHomeCallback
                }
            }
        }, 300L)
        binding.ivSentenceCopy.setOnClickListener(this)
        binding.ivSentenceTts.setOnClickListener(this)
        binding.ivSentenceCopyOrigin.setOnClickListener(this)
        binding.ivSentenceTtsOrigin.setOnClickListener(this)
        binding.includeMore.root.setOnDebouncedClickListener(300L) {
            // The state comes from the label text, not a flag: while it reads look_more, a tap
            // expands the list, switches the label and turns the arrow to 180 degrees.
            val more = binding.includeMore.tvMore.text == getString(R.string.look_more)
            binding.includeMore.tvMore.text = if (more) getString(R.string.look_less) else getString(R.string.look_more)
            binding.includeMore.ivArrow.rotation = if (more) 180f else 0f
            setCollapsedHeight(more)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_sentence_tts, R.id.iv_sentence_tts_origin -> {
                // The translated sentence buttons use resultSentence, and the origin buttons use
                // the source sentence.
                val text = when (v.id) {
                    R.id.iv_sentence_tts -> sentenceViewModel.resultSentence
                    R.id.iv_sentence_tts_origin -> sentenceViewModel.sentence
                    else -> null
                }
                // Null or empty text returns early, so playback and the sign-on screen are both
                // skipped.
                if (text.isNullOrEmpty()) return
                if (WelderexAppAccountApi.isLogin()) {
                    // Assumes both TTS views are AppAudioPlayView; logged-out users are sent to
                    // sign-on instead of hearing playback.
                    audioViewModel.playTtsText(requireActivity() as AppBaseActivity, v as AppAudioPlayView, text)
                } else {
                    startActivity(Intent(context, WelderexSignOnActivity::class.java))
                }
            }
            R.id.iv_sentence_copy, R.id.iv_sentence_copy_origin -> {
                val text = when (v.id) {
                    R.id.iv_sentence_copy -> sentenceViewModel.resultSentence
                    R.id.iv_sentence_copy_origin -> sentenceViewModel.sentence
                    else -> null
                }
                if (!text.isNullOrEmpty()) {
                    // The toast appears only when the clipboard call reports success.
                    if (WelderexAppClipboardApi.copy(text)) WelderexAppUiApi.showToast(R.string.copy_text_finish)
                }
            }
        }
    }

    /**
     * Binds each plain string tag straight into the tag item's text view.
     */
    internal inner class TagAdapter : BaseBindingAdapter3<String>(ItemOcrRecommendTagBinding::inflate, null) {
        override fun convert(holder: BindingViewHolder, item: String) {
            with(holder.binding as ItemOcrRecommendTagBinding) {
                tvTag.text = item
            }
        }
    }

    internal inner class KeywordAdapter : BaseBindingAdapter3<TranslateWordDefInfo>(ItemOcrGrammaKeywordBinding::inflate, null) {
        override fun convert(holder: BindingViewHolder, item: TranslateWordDefInfo) {
            with(holder.binding as ItemOcrGrammaKeywordBinding) {
                // Assigning paintFlags replaces any flags set before, leaving only underline and
                // anti-alias.
                tvTag.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                tvTag.text = item.word
            }
        }
    }

    /**
     * Expanded lets the list wrap its content; collapsed fixes it at 94 dp converted to pixels.
     */
    internal fun setCollapsedHeight(expanded: Boolean) {
        val layoutParam = binding.rvTag.layoutParams as LinearLayout.LayoutParams
        layoutParam.height = when (expanded) {
            true -> LinearLayout.LayoutParams.WRAP_CONTENT
            else -> StatusBarUtils.dpToPx(context, 94f)
        }
        binding.rvTag.layoutParams = layoutParam
    }

    /**
     * The listener removes itself on its first callback, so the sizing runs after one layout pass
     * only.
     */
    internal fun addLayoutListener() {
        binding.rvTag.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvTag.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (binding.rvTag.childCount > 0) {
                    val layoutParam = binding.rvTag.layoutParams as LinearLayout.LayoutParams
                    val firstItem = binding.rvTag.getChildAt(0)
                    val firstItemParams = firstItem?.layoutParams as? ViewGroup.MarginLayoutParams
                    // An unmeasured first item (height 0) is treated as 22 dp.
                    var itemHeight = firstItem?.height ?: 0
                    if (itemHeight == 0) itemHeight = StatusBarUtils.dpToPx(context, 22f)
                    // Two rows of the first item plus its margins, for example (60 + 10 + 10) × 2
                    // = 160 px. The 4 dp margin fallback applies only when the item's params are
                    // not MarginLayoutParams.
                    layoutParam.height = (itemHeight
                            + (firstItemParams?.topMargin ?: StatusBarUtils.dpToPx(context, 4f))
                            + (firstItemParams?.bottomMargin ?: StatusBarUtils.dpToPx(context, 4f))).times(2)

                    binding.rvTag.layoutParams = layoutParam
                    // The more control becomes visible only when one item is taller than the
                    // list's inner height, measured on this layout pass, minus the item's margins.
                    var availableHeight = binding.rvTag.height - binding.rvTag.paddingTop - binding.rvTag.paddingBottom
                    if (firstItemParams != null) {
                        availableHeight -= firstItemParams.topMargin + firstItemParams.bottomMargin
                    }
                    if (itemHeight > availableHeight) binding.includeMore.root.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroyView() {
        // Cancels any coroutine stored in job when the view goes away, and clears the reference so
        // the next view starts without it.
        job?.cancel()
        job = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Stopping runs in the audio view model's scope on the main thread, so it is queued there
        // rather than tied to this fragment's lifecycle scope.
        audioViewModel.viewModelScope.launch(Dispatchers.Main) {
            stopAudioPlayback()
        }
        super.onPause()
    }

    internal var job: Job? = null

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false

            WelderexLogApi.debug(logTag, "onResume() isFirstLoad")
            sentenceViewModel.sentence = arguments?.getString("extra_sentence")
            // Example: a 1500-character sentence keeps its first 1000 characters and shows the
            // max-text notice.
            if ((sentenceViewModel.sentence?.length ?: 0) > 1000) {
                sentenceViewModel.sentence = sentenceViewModel.sentence?.substring(0, 1000)
                binding.tvMaxText.show()
            }
            WelderexLogApi.uLog("${logTag}, loadData() sentence=${sentenceViewModel.sentence}")
            if (sentenceViewModel.sentence != null) {
                binding.tvSentence.text = WelderexAppStringApi.text2Html(sentenceViewModel.sentence)
                // loadData gets the fragment itself and runs in the fragment's lifecycle scope on
                // the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    loadData(this@GrammaticalAnalysisFragment)
                }
            }
            // Observed with the fragment as lifecycle owner, and registered once because of
            // isFirstLoad; each emission starts a new refresh coroutine.
            ocrViewModel.keywords.observe(this) {
                lifecycleScope.launch {
                    KeyWordListRefresh(this@GrammaticalAnalysisFragment, it).refresh()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun addLayoutListener(fragment: GrammaticalAnalysisFragment) = fragment.addLayoutListener()

        @JvmStatic
        fun setCollapsedHeight(fragment: GrammaticalAnalysisFragment, expanded: Boolean) = fragment.setCollapsedHeight(expanded)
    }
}
