/*
 * Maps the checked chip to a filter mode on the fragment: all gives 0, undone gives 1 and master
 * gives 3.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.chip.ChipGroup

class ChipFilterListener(val fragment: HomeDictIndexFragment) :
    ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        when (checkedId) {
            R.id.chip_index_filter_all -> fragment.onFilterModeChanged(0)
            R.id.chip_index_filter_master -> fragment.onFilterModeChanged(3)
            R.id.chip_index_filter_undone -> fragment.onFilterModeChanged(1)
            else -> {
                // Any other checked id leaves the mode unchanged and refreshes the labels, but
                // only when indexSetting is not null.
                fragment.indexSetting?.let { fragment.updateFilterLabels(it) }
            }
        }
    }
}
