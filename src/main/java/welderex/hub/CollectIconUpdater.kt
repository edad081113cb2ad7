/*
 * Asks FavoriteRepository whether the word's uwid is collected, stores the answer in the shared
 * boolean holder, and sets the row's collect icon to the selected or unselected drawable.
 */
package welderex.hub

import android.widget.ImageView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import com.chad.library.adapter.base.BaseViewHolder

class CollectIconUpdater(
    val collected: BooleanHolder, val dictWord: DictWord, val viewHolder: BaseViewHolder
) : () -> Unit {

    override fun invoke() {
        // The holder is written before the icon changes, so it matches what the row shows.
        collected.value = FavoriteRepository.isWordInCollection(dictWord.uwid)

        collected.value.let {
            if (it) {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_collect_selected)
            } else {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_collect_unselect)
            }
        }
    }
}
