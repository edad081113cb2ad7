/*
 * On a version click, moves the adapter's selection to that position, redraws all rows so the old
 * highlight clears, and stores the position in the dialog's category view model.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import welderex.hub.BaseBindingAdapter2
import welderex.hub.BookVersionAdapter

class VersionSelectListener( val adapter: BookVersionAdapter, val dialog: BookVersionSelectBottomDialog) : BaseBindingAdapter2.OnItemClickListener2 {

    override fun onItemClick(position: Int, view: View) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        dialog.categoryViewModel.selectedIndex.set(position)
    }
}
