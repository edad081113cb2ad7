/*
 * Expands the words and builds the index through SearchController. On any other exception it posts
 * the original words as extraTexts and clears wordList and wordsByText. loading is set false in
 * every case.
 */
package welderex.hub

import kotlin.coroutines.cancellation.CancellationException

/**
 * 词典 · 加载单词列表，失败时回写原始列表并标记失败状态。
 */
class WordListLoader(
    private val viewModel: WordSearchViewModel3,
    private val words: List<String>,
) {
    suspend fun load() {
        try {
            try {
                val newWords = viewModel.expandWords(words).toList()
                SearchController.buildWordIndex(viewModel, newWords)
            } catch (ce: CancellationException) {
                // Rethrown so that cancellation still ends the coroutine instead of being reported
                // as a failure.
                throw ce
            } catch (thr: Exception) {
                // 出错时回写原始列表并标记失败
                viewModel.extraTexts.postValue(words)
                viewModel.wordList.postValue(emptyList())
                viewModel.wordsByText.value = emptyMap()
            }
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
