/*
 * Ends the loading state of the recommendation section on a grammatical analysis fragment, then
 * sets the title's visibility from whether there are any recommendations.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

class GrammaticalAnalysisLoader(private val fragment: GrammaticalAnalysisFragment) {

    fun load() {
        // Throws ClassCastException if the fragment's binding is of any other type.
        val binding = fragment.binding as FragmentAiGrammaticalAnalysisBinding
        binding.skvRecommendLoading.hide()
        setVisible(binding.tvRecommendTitle, fragment.sentenceViewModel.recommendList.isNotEmpty())
    }
}
