/*
 * Fetches translation definitions for each word in turn, suspending until each background fetch
 * finishes. A word with no definitions sets both definition states to EMPTY, and the loop moves on
 * to the next word. The first word that has definitions ends the method. If one of its definitions
 * carries split info, handleSelectedWord is called with that word and position and opens the
 * dialog.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TranslateWordSplitCoroutine(
    private val words: List<String>,
    private val viewModel: AiHomeViewModel
) {
    suspend fun splitWords() {
        words.forEach { word ->
            val definitions = suspendCoroutine<List<TranslateWordDefInfo>?> { cont ->
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The lookup runs on the IO dispatcher inside viewModelScope, and splitWords
                    // resumes with its result.
                    cont.resume(viewModel.translateWordDefinition(word))
                }
            }
            if (definitions.isNullOrEmpty()) {
                viewModel.definitionState.value = DefinitionState.EMPTY
                viewModel.pendingDefinitionState.value = DefinitionState.EMPTY
                return@forEach
            }
            val splitInfo = definitions.firstOrNull { it.splitInfo != null }?.splitInfo
            // This return leaves splitWords altogether, unlike the return@forEach above, so later
            // words are not tried.
            if (splitInfo == null) return
            viewModel.handleSelectedWord(
                source = viewModel.inputText.value.orEmpty(),
                selectedWord = splitInfo.word.orEmpty(),
                position = splitInfo.pos?.toIntOrNull() ?: 0,
                openDialog = true
            )
            return
        }
    }
}
