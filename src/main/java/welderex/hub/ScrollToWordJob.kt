/*
 * Scrolls the collection word list to a target word. The index of the first
 * CollectionSubstanceSubitemOne whose subData uwid equals targetUwid is found on the IO dispatcher
 * and written into the shared position holder. After that a ScrollRunnable is posted to the
 * RecyclerView with the same holder.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ScrollToWordJob(private val fragment: CollectionWordMainFragment, private val items: List<MultiItemEntity>?,
                               private val targetUwid: String?, private val position: Ref.ObjectRef<Int?>) {
    class WordPositionFinder {

        companion object {
            fun find(
                items: List<MultiItemEntity>?,
                targetUwid: String?,
                position: Ref.ObjectRef<Int?>
            ) {
                if (items != null && items.isNotEmpty()) {
                    for ((index, item) in items.withIndex()) {
                        if (item is CollectionSubstanceSubitemOne<*>) {
                            val subData = item.subData
                            // The match is case-sensitive. A null subData or uwid matches when
                            // targetUwid is also null, the first match ends the search, and with
                            // no match position.element keeps its earlier value.
                            if (subData?.uwid.equals(targetUwid, false)) {
                                position.element = index
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun run(scope: CoroutineScope) {
        scope.async(Dispatchers.IO) {
            WordPositionFinder.find(items, targetUwid, position)
        }.await()
        // This runs only after the search has completed. binding!! throws if the fragment's
        // binding is null, and posting defers the scroll to the view's main-thread queue.
        fragment.binding!!.contentRv.post(ScrollRunnable(3, fragment, position))
    }
}
