/*
 * Reacts to a Boolean result for a collection item by sending a favourite update through ApiClient
 * and then refreshing the sentence adapter's selection. A true result sends the sentence's uwid
 * when it has one. False or null sends an empty uwid. The chosen uwid is written both to the
 * shared Ref and to the adapter, and the rows at the old and new positions are redrawn.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.internal.Ref

class FavoriteToggleCallback(
    private val uwidRef: Ref.ObjectRef<String>,
    private val item: MultiItemEntity,
    private val fragment: CollectionSentenceMainFragment,
    private val oldPosition: Int?,
    private val newPosition: Int?
) : Function1<Boolean?, Unit> {
    override operator fun invoke(b: Boolean?) {
        var newUwid = ""
        if (b == true) {
            // Throws ClassCastException if the item is not a FavoriteItem.
            val localItem = item as FavoriteItem
            val sentence = localItem.sentence
            // Only a non-null, non-empty uwid replaces the empty default, so a missing sentence
            // still sends an empty uwid.
            if (!(sentence?.uwid?.isNullOrEmpty() ?: true)) newUwid = sentence?.uwid!!
            ApiClient.helper.updateFavorite(5, "${sentence?.fid ?: null}", newUwid)
        } else {
            val localItem = item as FavoriteItem
            ApiClient.helper.updateFavorite(5, "${localItem.sentence?.fid ?: null}", "")
        }
        // The Ref gets the same value that the adapter receives next, so the holder of the Ref and
        // the list agree on the selection.
        uwidRef.element = newUwid
        val adapter: CollectionEnglishSentenceContentAdapter? = fragment.newWordsAdapter
        if (adapter != null) {
            adapter.selectedUwid = newUwid
            // Each position is redrawn only when it is non-null; passing both refreshes the
            // previously and newly selected rows.
            oldPosition?.let { adapter.notifyItemChanged(it) }
            newPosition?.let { adapter.notifyItemChanged(it) }
        }
    }
}
