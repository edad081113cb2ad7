/*
 * Applies the result of a label toggle to a collected sentence. When labeled, it stores the
 * sentence's uwid as the label; otherwise it clears the label with an empty string. It then copies
 * the same uwid into the shared holder and into the fragment adapter's selection, and refreshes
 * the two given rows.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment

class SentenceLabelUpdater(
    private val wordHolder: ValueHolder3<String>,
    private val entity: MultiItemEntity,
    private val fragment: CollectionSentenceMainFragment,
    private val firstPosition: Int?,
    private val secondPosition: Int?,
) : Function1<Boolean?, Unit> {

    override fun invoke(isLabeled: Boolean?) {
        var uwid = ""
        // A null result is handled like false, so it clears the label.
        if (isLabeled != null && isLabeled) {
            // entity must be a CollectionSubstanceSubitemOne, or this cast throws
            // ClassCastException.
            val subItem = entity as CollectionSubstanceSubitemOne<*>
            val uwidValue = subItem.sentenceData?.uwid
            if (!uwidValue.isNullOrEmpty()) {
                uwid = subItem.sentenceData?.uwid!!
            }
            DBCollectionApi.updateWordLabel(
                5,
                subItem.sentenceData?.fid.toString(),
                uwid
            )
        } else {
            val subItem = entity as CollectionSubstanceSubitemOne<*>
            DBCollectionApi.updateWordLabel(
                5,
                subItem.sentenceData?.fid.toString(),
                ""
            )
        }

        wordHolder.value = uwid

        val adapter: CollectionEnglishSentenceContentAdapter? = fragment.adapter
        if (adapter != null) {
            adapter.selectedUwid = uwid
            // Null positions are skipped, and no rows are refreshed at all if the fragment has no
            // adapter yet.
            firstPosition?.let { adapter.notifyItemChanged(it) }
            secondPosition?.let { adapter.notifyItemChanged(it) }
        }
    }
}
