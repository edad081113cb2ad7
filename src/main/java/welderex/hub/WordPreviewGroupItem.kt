/*
 * Composable item that draws one keyed group of words through WordPreviewRow. It shares the word
 * list and the selected-word list with that row.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

class WordPreviewGroupItem(
    private val entry: Map.Entry<String, List<IInsideWord>>,
    private val wordList: SnapshotStateList<String>,
    private val selectedWords: SnapshotStateList<String>,
    private val handler: WordSearchViewModel3?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val key = entry.key
        val list = entry.value
        val deselectHandler = remember(selectedWords) { WordListAction(selectedWords) }
        // Nothing is drawn for this group without a handler
        val handler = this.handler ?: return
        // Both handlers are remembered against their list instance, so recomposition reuses them
        // until a different list is passed in.
        val changeHandler = remember(wordList) { WordSelectionHandler(wordList) }
        WordPreviewRow(key, list, wordList, selectedWords, deselectHandler, handler, changeHandler)
    }
}
