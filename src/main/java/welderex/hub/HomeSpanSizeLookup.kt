/*
 * Sizes grid cells from the fragment's view-model items, widening two item types; every other
 * position takes a single span.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager

import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment

import com.chad.library.adapter.base.entity.MultiItemEntity

internal class HomeSpanSizeLookup(private val fragment: HomeDictIndexFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A null items list yields span 1, and an element that is not a MultiItemEntity throws on
        // the cast.
        val item = fragment.viewModel.items?.let { it[position] as MultiItemEntity }
        if (item != null) {
            val itemType = item.itemType
            // 类型 101、102 的条目占 3 格
            if (itemType == 101 || itemType == 102) {
                return 3
            }
        }
        return 1
    }
}
