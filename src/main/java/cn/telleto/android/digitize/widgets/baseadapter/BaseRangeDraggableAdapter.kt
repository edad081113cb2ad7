package cn.telleto.android.digitize.widgets.baseadapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 只允许在 [rangeStart, rangeEnd) 范围内拖动排序的适配器（如同一分类下的条目）
 * 范围为 0~0 时不限制
 */
abstract class BaseRangeDraggableAdapter<T, K : BaseViewHolder>(data: MutableList<T>?) :
    BaseItemDraggableAdapter<T, K>(data) {

    var rangeStart: Int = 0
    var rangeEnd: Int = 0

    private fun inDragRange(position: Int): Boolean {
        if (rangeStart == 0 && rangeEnd == 0) return true
        return position in rangeStart until rangeEnd
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val to = getViewHolderPosition(target)
        // 超出范围的位置不交换
        if (!inDragRange(to)) return
        super.onItemDragMoving(source, target)
    }
}
