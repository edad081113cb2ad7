/*
 * Gives grid span sizes for the book-selection dialog: items whose type is 101 or 102 span 5,
 * while every other item spans 1, including a non-multi-type item, a null list or a position
 * beyond the list.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import com.chad.library.adapter.base.entity.MultiItemEntity

class BookSelectSpanSizeLookup(
    private val dialog: DialogIndexBookSelect
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val list = dialog.viewModel.items
        if (list != null && position < list.size) {
            val item = list[position]
            if (item is MultiItemEntity) {
                val itemType = item.itemType
                if (itemType == 101 || itemType == 102) {
                    return 5
                }
            }
        }
        return 1
    }
}
