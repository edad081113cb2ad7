/*
 * A suspend function object; when invoked, it gives the fragment's tag adapter the view model's
 * tag list and then adds the fragment's layout listener.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import kotlinx.coroutines.CoroutineScope

class NewDataContinuation(private val fragment: GrammaticalAnalysisFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.tagAdapter.setNewData(fragment.sentenceViewModel.tagList)
        GrammaticalAnalysisFragment.addLayoutListener(fragment)
    }
}
