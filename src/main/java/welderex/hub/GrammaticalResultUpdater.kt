package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.log.api.WelderexLogApi

internal class GrammaticalResultUpdater(private val fragment: GrammaticalAnalysisFragment) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding as FragmentAiGrammaticalAnalysisBinding
        binding.skvGrammaticalAnalysisLoading.hide()
        val sentenceText = fragment.getSentenceViewModel().analysisResult
        binding.tvGrammaticalAnalysisContent.setText(sentenceText)
        val featureAnalysisInfo = fragment.analysisInfo
        if (featureAnalysisInfo != null) {
            featureAnalysisInfo.setGrammaticalAnalysis(fragment.featureKey, fragment.getSentenceViewModel().analysisResult)
        }
        val logTag = fragment.getLogTag()
        LogHelper2.logMessage("streamGrammarAnalysisRequest() onResult() stringBuffer=", fragment.getSentenceViewModel().analysisResult, WelderexLogApi, logTag)
    }
}
