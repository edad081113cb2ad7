package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 条目单击：按 holder 当前的位置转给适配器的 clickListener；位置无效（已移除）时不处理。
 */
class ItemClickAction(
    private val kind: Int,
    private val adapter: BaseBindingAdapter4<*, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.clickListener?.onItemClick(position, view)
    }
}
