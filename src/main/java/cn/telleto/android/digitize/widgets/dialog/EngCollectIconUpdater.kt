/*
 * Syncs the collect icon of a word row with the stored state. On each call it asks ApiClient
 * whether the word's uwid is collected and stores the answer in the BooleanHolder it shares with
 * its caller. It then sets iv_collect to the selected or unselected drawable.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.ApiClient
import welderex.hub.BooleanHolder

class EngCollectIconUpdater(
    private val collectedState: BooleanHolder,
    private val data: DictWord,
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        collectedState.value = ApiClient.isCollected(data.uwid)
        if (collectedState.value) {
            holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                .setImageResource(R.drawable.ic_collect_selected)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                .setImageResource(R.drawable.ic_collect_unselect)
        }
    }
}
