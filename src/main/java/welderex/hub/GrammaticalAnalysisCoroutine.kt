package welderex.hub

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Requests the grammar analysis of the current sentence as a stream: each slice is appended and
 * shown; the last one also stores the result in the sentence's analysisInfo. A failure hides the
 * loading view and leaves the text as it is.
 */
fun grammaticalAnalysisCoroutine(fragment: GrammaticalAnalysisFragment) {
    val sentence = fragment.sentenceViewModel.curSentence ?: return
    val sb = StringBuilder()
    val alive = { fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed }
    WelderexAppRequestApi.streamGrammarAnalysisRequest(true, sentence, { isLast, slice ->
        sb.append(slice)
        fragment.sentenceViewModel.grammaticalAnalysis = sb.toString()
        if (alive()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.skvGrammaticalAnalysisLoading.setVisible(false)
                fragment.binding.tvGrammaticalAnalysisContent.text = fragment.sentenceViewModel.grammaticalAnalysis
                if (isLast) GrammaticalResultUpdater(fragment)()
            }
        }
    }, { error ->
        WelderexLogApi.exception(fragment.logTag, error)
        if (alive()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.skvGrammaticalAnalysisLoading.setVisible(false)
            }
        }
    })
}
