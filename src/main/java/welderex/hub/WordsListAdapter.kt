/*
 * Two-layout list adapter over BindingListAdapter2. Header rows use layout_index_fulu_header and
 * are bound through getOnBindHeader. Alternate rows use the constructor's itemViewType as their
 * layout resource and go through getOnBindItem. Both kinds forward root clicks to
 * itemClickListener.
 */
package welderex.hub

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

abstract class WordsListAdapter<M, BH : ViewDataBinding, BC : ViewDataBinding>(
    context: Context,
    private val itemViewType:Int
) : BindingListAdapter2<M, BH, BC>(context) {
    final override fun getAltLayoutRes(): Int {
        return itemViewType;
    }

    final override fun getLayoutRes(): Int = R.layout.layout_index_fulu_header


    final override fun bindItem(binding: ViewDataBinding, item: M, viewHolder: RecyclerView.ViewHolder) {
        getOnBindHeader(binding as BH, item, viewHolder);
        // The position is read when the click happens, so it follows later moves; with no listener
        // set, clicks do nothing.
        binding.root.setOnClickListener { itemClickListener?.onItemClick(viewHolder.absoluteAdapterPosition, it) }
    }


    abstract fun getOnBindHeader(binding: BH, item: M, viewHolder: RecyclerView.ViewHolder);

    final override fun bindAltItem(binding: ViewDataBinding, item: M, viewHolder: RecyclerView.ViewHolder) {
        getOnBindItem(binding as BC,item, viewHolder);

        binding.root.setOnClickListener { itemClickListener?.onItemClick(viewHolder.absoluteAdapterPosition, it) }
    }

    abstract fun getOnBindItem(binding: BC, item: M, viewHolder: RecyclerView.ViewHolder);

    @JvmField
    var itemClickListener: ItemClickListener? = null

    // 与 BaseBindingAdapter2 的条目点击同一形式，可直接设给其 clickListener
    interface ItemClickListener : BaseBindingAdapter2.OnItemClickListener2 {
        override fun onItemClick(position: Int, view: View)
    }

    fun getItem(position: Int):M? {
        // Negative positions such as RecyclerView.NO_POSITION return null, as does a null items
        // list.
        if (position < 0) {
            return null
        }
        return items?.get(position)
    }
}
