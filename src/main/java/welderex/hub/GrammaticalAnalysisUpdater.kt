/*
 * Hides the loading indicator and shows the view model's sentence text; the fragment's binding
 * must be a FragmentAiGrammaticalAnalysisBinding.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

class GrammaticalAnalysisUpdater(private val fragment:GrammaticalAnalysisFragment) {
    fun update() = with(fragment.binding as FragmentAiGrammaticalAnalysisBinding) {
        skvTranslateLoading.hide()
        tvTranslateResult.text = fragment.sentenceViewModel.text
    }
}
