/*
 * Builds collection title entries on Dispatchers.Default and adds their num values to a shared
 * IntRef. Then it stores the list on the fragment and passes it, with the running total, to
 * CollectionSentenceMainFragment.k0.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

class SentenceTitlesLoader(
    private val fragment: CollectionSentenceMainFragment,
    private val searchQuery: String,
    private val countRef: IntRef
) {

    /**
     * Loads the sentence titles in the background and adds their counts to [countRef].
     */
    suspend fun load() {

        val resultRef = ObjectRef<List<MultiItemEntity>?>()

        val entityList = fragment.r0().e
        // When the source list is null or empty, nothing is computed or stored, and countRef is
        // left unchanged.
        if (!entityList.isNullOrEmpty()) {
            withContext(Dispatchers.Default) {
                resultRef.element = fragment.r0().g(fragment.B.toString(), searchQuery, fragment.r0().e, fragment.z!!)
            }
            if (!resultRef.element.isNullOrEmpty()) {
                fragment.y = resultRef.element

                resultRef.element?.forEach {
                    val item = it as CollectionSubstanceSubitemTitle<*>
                    // Counts add to whatever countRef already holds: starting at 2 with nums 3 and
                    // 4 gives 9. A null num or a non-title entry throws.
                    countRef.element += item.num!!.toInt()
                }
                CollectionSentenceMainFragment.k0(fragment, fragment.y, countRef.element)
            }
        }
    }
}
