/*
 * Refreshes the edit toolbar label of the history edit screen from the adapter's selection map.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class SelectAllLabelUpdater(
    private val fragment: LookupEnglishHistoryEditFragment,
    private val adapter: LookupEnglishHistoryAdapter
) : () -> Unit {
    override fun invoke() {
        fragment.showEditToolbar(
            if (adapter.selectedMap?.size == adapter.itemCount) {
                if (adapter.selectedMap?.all { it.value } == true) fragment.getString(R.string.cancel_select_all)
                else fragment.getString(R.string.select_all)
            } else {
                fragment.getString(R.string.select_all)
            }
        )
    }
}
