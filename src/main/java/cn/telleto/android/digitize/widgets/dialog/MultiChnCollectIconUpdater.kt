/*
 * Keeps a multi-entry row's collect icon in step with the stored state. Each call asks ApiClient
 * whether the word's uwid is collected and records the answer in the shared BooleanHolder. It then
 * sets the binding's ivCollect to the selected or unselected drawable, without a view lookup.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.module.base.VBBaseViewHolder
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.ApiClient
import welderex.hub.BooleanHolder

class MultiChnCollectIconUpdater(
    private val collectedState: BooleanHolder,
    private val data: DictWord,
    private val holder: VBBaseViewHolder<ItemLayoutWordShowMultiChnBinding>
) : () -> Unit {
    override fun invoke() {
        collectedState.value = ApiClient.isCollected(data.uwid)

        if (collectedState.value) {
            holder.binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
        } else {
            holder.binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
        }
    }
}
