/*
 * A callable that fills a grammatical-analysis fragment once the result is ready. It hides the
 * loading view, shows the view model's analysisResult as the content text, stores the same text in
 * analysisInfo under featureKey when that object exists, and then logs it with the fragment's tag.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.log.api.WelderexLogApi

internal class GrammaticalResultUpdater(private val fragment: GrammaticalAnalysisFragment) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the fragment holds a different binding type.
        val binding = fragment.binding as FragmentAiGrammaticalAnalysisBinding
        binding.skvGrammaticalAnalysisLoading.hide()
        val sentenceText = fragment.sentenceViewModel.analysisResult
        binding.tvGrammaticalAnalysisContent.setText(sentenceText)
        val featureAnalysisInfo = fragment.analysisInfo
        if (featureAnalysisInfo != null) {
            featureAnalysisInfo.setGrammaticalAnalysis(fragment.featureKey, fragment.sentenceViewModel.analysisResult)
        }
        val logTag = fragment.getLogTag()
        LogHelper2.logMessage("streamGrammarAnalysisRequest() onResult() stringBuffer=", fragment.sentenceViewModel.analysisResult, WelderexLogApi, logTag)
    }
}
