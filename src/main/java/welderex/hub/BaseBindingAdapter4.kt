/*
 * Binds list rows through a subclass hook, then attaches click and long-click handlers to each
 * row's root view. The row layout comes from the constructor argument. Because bindItem is final,
 * every row follows this order.
 */
package welderex.hub

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * [BindingListAdapter]
 * 具有单击、长按事件的列表适配器
 */
abstract class BaseBindingAdapter4<B : ViewDataBinding, M>(context: Context, @LayoutRes private val layoutResId: Int) : BindingListAdapter<M, B>(context) {

    var clickListener: BaseBindingAdapter2.OnItemClickListener2? = null

    @get:LayoutRes
    final override val layoutRes: Int
        get() = layoutResId

    fun addData(item: M) {
        (items as? MutableList<M>)?.add(item)
        // When items is not a MutableList, nothing is added but the last index is still notified.
        // When items is null, position 0 is notified.
        notifyItemInserted((items?.size ?: 1) - 1)
    }

    final override fun bindItem(binding: B, item: M, holder: RecyclerView.ViewHolder) {
        onBindItem(binding, item, holder)
        // The listeners are reassigned on every bind, so a recycled holder never keeps handlers
        // from an earlier item.
        binding.root.setOnClickListener(ItemClickAction(0, this, holder))
        binding.root.setOnLongClickListener(ItemLongClickAction(this, holder))
    }

    abstract fun onBindItem(binding: B, item: M, holder: RecyclerView.ViewHolder)
}
