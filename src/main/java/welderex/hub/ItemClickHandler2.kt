/*
 * A click listener for a recycler row that forwards the holder's current adapter position and item
 * to its owner's child-click listener.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 单击事件处理
 * @param v View
 */
class ItemClickHandler2(
    private val holder: BindingViewHolder<Any, ViewBinding>,
    v: View
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // Clicks are ignored while the holder has no adapter position, such as after its row was
        // removed.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            holder.owner?.childClickListener?.onChildClick(
                bindingAdapterPosition,
                holder.item!!
            )
        }
    }
}
