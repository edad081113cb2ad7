/*
 * Finds the list index of the sentence item whose uwid matches a target. The outer class runs the
 * search on the IO dispatcher. The inner class scans the list and writes the index into a holder
 * shared with the outer class, which reads it after the search finishes.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FindItemPositionCoroutine(
    // 列表数据
    private val items: List<MultiItemEntity>?,
    // 句整个uwid
    private val targetId: ValueHolder3<String?>
) {

    suspend fun find(scope: CoroutineScope): Int? {
        // The search writes into this holder only when it finds a match.
        val position = ValueHolder3<Int?>()
        // The search runs on IO and is awaited; find returns the index found, or null.
        scope.async(Dispatchers.IO) {
                FindSentencePositionCoroutine(
                    items,
                    targetId,
                    position
                ).find()
        }.await()
        return position.value
    }

    class FindSentencePositionCoroutine(
        // 列表数据
        private val items: List<MultiItemEntity>?,
        // 句整个uwid
        private val targetId: ValueHolder3<String?>,
        private val position: ValueHolder3<Int?>
    ) {

        fun find(): Unit {
            // A null or empty list leaves position untouched.
            if (items != null && items.size > 0) {
                for (index in items.indices) {
                    val item = items[index]
                    // Items of any other type are skipped even if they carry a matching id.
                    if (item is CollectionSubstanceSubitemOne<*>) {
                        if (StringUtils4.equalsText(
                                item.sentenceData?.uwid,
                                targetId.value,
                                false)
                        ) {
                            position.value = index
                            // Stops at the first match, so duplicates later in the list are
                            // ignored.
                            break
                        }
                    }
                }
            }
        }
    }
}
