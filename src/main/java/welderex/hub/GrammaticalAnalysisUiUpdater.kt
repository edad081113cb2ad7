/*
 * Hides the fragment's loading view and shows the view model's grammatical-analysis text in its
 * content view; binding must be non-null when update runs.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment

class GrammaticalAnalysisUiUpdater(private val fragment: GrammaticalAnalysisFragment) {

    fun update() {
        with(fragment) {
            binding!!.skvGrammaticalAnalysisLoading.hide()
            binding!!.tvGrammaticalAnalysisContent.text = sentenceViewModel.aiResultGrammaticalAnalysis
        }
    }
}
