/*
 * Gives the book-select dialog's grid its span sizes: item types 101 and 102 fill 3 spans, while
 * every other item takes 1.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class GridSpanSizeLookup(private val dialog: DialogIndexBookSelect) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val items = dialog.viewModel.items
        // Null items count as size 0, so every position, and any position past the list end, gets
        // 1.
        if (position < (items?.size ?: 0)) {
            val itemType: Int? = (items?.get(position) as MultiItemEntity?)?.itemType
            if (itemType == 101 || itemType == 102) {
                return 3
            }
        }
        return 1
    }
}

/** 当前加载的分类条目（标题与子项），未加载时为 null */
internal val IndexViewModel.items: List<MultiItemEntity>? get() = categoryItems
