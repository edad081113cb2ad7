/*
 * Acts as a no-argument callback that stores the recommended tags on the fragment's analysis info
 * and logs the collected grammar points. While the host activity exists and is neither finishing
 * nor destroyed, it also launches main-thread coroutines for GrammaticalDataLoader and
 * GrammaticalAnalysisLoader.load().
 */
package welderex.hub

import androidx.lifecycle.lifecycleScope
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GrammarPointResultAction(
    private val fragment: GrammaticalAnalysisFragment
) : () -> Unit {
    override fun invoke() {
        // Checking activity for null first keeps requireActivity() from throwing when the fragment
        // is detached.
        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed)
            fragment.lifecycleScope.launch(Dispatchers.Main, block = GrammaticalDataLoader(fragment))
        fragment.analysisInfo?.setRecommendTagList(fragment.featureKey, fragment.sentenceViewModel.recommendTags)
        WelderexLogApi.error(fragment.logTag, "grammarPointRequest() onResult() grammarPointSb=${fragment.ocrViewModel.grammarPointSb}")
        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed)
            fragment.lifecycleScope.launch(Dispatchers.Main) { GrammaticalAnalysisLoader(fragment).load() }
    }
}
