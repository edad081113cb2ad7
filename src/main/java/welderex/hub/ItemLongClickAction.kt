package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 条目长按：转给适配器的 clickListener，没有监听时不消费事件 */
class ItemLongClickAction(
    private val adapter: BaseBindingAdapter4<*, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        return adapter.clickListener?.onItemLongClick(position, view) ?: false
    }
}
