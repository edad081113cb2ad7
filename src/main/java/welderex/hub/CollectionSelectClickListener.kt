package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.DialogMoveCollectionSubstance
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.pojo.FavoriteCategory

/**
 * 移动收藏框里点选目标收藏夹：取消上次记下的选中行，选中被点的行，两行都重绘。
 * (Same name as the CollectionItemClickListener class; this overload serves the move dialog's adapter.)
 */
fun CollectionItemClickListener(
    item: FavoriteCategory,
    adapter: DialogMoveCollectionSubstance.CollectionAdapter,
    helper: BaseViewHolder,
): View.OnClickListener = View.OnClickListener {
    val last = adapter.selectedPosition
    if (last != null && last != helper.layoutPosition) {
        adapter.data.getOrNull(last)?.isSelect = false
        adapter.notifyItemChanged(last)
    }
    item.isSelect = true
    adapter.selectedPosition = helper.layoutPosition
    adapter.notifyItemChanged(helper.layoutPosition)
}
