/*
 * Reports a tapped word's position and key to the adapter's callback. Punctuation is skipped.
 */
package welderex.hub

import android.view.View

class ItemClickHandler3(
    private val item: ParticipleWordInfo,
    private val adapter: WordsListAdapter,
    private val holder: BindingViewHolder<ParticipleWordInfo, ItemWordBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        if(item.isPunctuation == true) return
        adapter.onItemClick?.let { callback ->
            val itemType = adapter.items?.firstOrNull()?.itemType ?: 0
            // When the adapter's first item has itemType 1, the position shifts down by one, so
            // layoutPosition 3 is reported as 2. A null key is sent as an empty string.
            val selectionPosition = if (itemType == 1) holder.layoutPosition - 1 else holder.layoutPosition
            callback(selectionPosition, item.key ?: "")
        }
    }
}
