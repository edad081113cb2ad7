/*
 * Searches for the favorite's index off the main thread, then posts a follow-up task that reads
 * the same result holder.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun loadFavoriteIndex(
    scope: CoroutineScope,
    fragment: CollectionSentenceMainFragment,
    words: List<MultiItemEntity>?,
    uwid: String,
    result: ValueHolder3<Int>
) {
    // The await suspends until the search ends, so result is filled before the task is posted.
    scope.async(Dispatchers.IO) {
        findFavoriteIndex(words, uwid, result)
    }.await()
    // The task goes onto the list view's queue, so it runs on the UI thread.
    fragment.binding.contentRv.post(TaskRunnable3(1, result, fragment))
}
