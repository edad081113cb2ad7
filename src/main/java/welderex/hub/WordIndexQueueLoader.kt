/*
 * Handles a tap on the item at index of the word index list. A non-word item returns at once.
 * Otherwise a loading dialog is shown, the queue is built and the word opened on the IO
 * dispatcher, and then the host activity is refreshed.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordIndexInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WordIndexQueueLoader(private val fragment: WordsIndexListFragment, private val index: Int) {
     suspend fun load() {
        val uWidQueue = ArrayList<String>()

        val clickedItem = fragment.adapter.getItem(index)
        if (clickedItem !is WordIndexInfo) return

        fragment.showLoadingDialogById(R.string.loading)
        withContext(Dispatchers.IO) {
            WordIndexQueueBuilder(fragment, uWidQueue, clickedItem).build()
        }
        // This runs only after build returns, back on the caller's dispatcher.
        fragment.refreshHostActivity()
    }
}
