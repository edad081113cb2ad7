/*
 * A suspend callback that loads the view model's grammatical items into the fragment's tag adapter
 * and then calls the fragment's addLayoutListener.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment

import kotlinx.coroutines.CoroutineScope

internal class GrammaticalDataLoader(val fragment:GrammaticalAnalysisFragment):suspend (CoroutineScope)->Unit{
    override suspend fun invoke(scope:CoroutineScope){
        fragment.tagAdapter.setNewData(fragment.sentenceViewModel.grammaticalBaseBeans)
        fragment.addLayoutListener()
    }
}
