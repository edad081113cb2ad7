/*
 * Base RecyclerView adapter that shows items through data binding with two layouts: view type 0
 * inflates getLayoutRes and any other type inflates getAltLayoutRes. onCreateViewHolder wraps the
 * inflated root in ItemViewHolder, and onBindViewHolder takes that binding back from the item view
 * and passes it to bindItem or bindAltItem by the same type test. The base adapter reports type 0
 * for every row, so the alt layout is used only when a subclass overrides getItemViewType.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

abstract class BindingListAdapter2<M, BH : ViewDataBinding, BC : ViewDataBinding>(val mContext: Context) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * A null list counts as empty: getItemCount returns 0 and no row is bound.
     */
    @JvmField var items: List<M>? = ArrayList()

    inner class ItemViewHolder(itemView: View?) : ViewHolder(itemView!!)

    @LayoutRes
    abstract fun getLayoutRes(): Int

    @LayoutRes
    abstract fun getAltLayoutRes(): Int

    final override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This must use the same zero or non-zero split as onCreateViewHolder, or a row would be
        // bound with the wrong layout's binding.
        val position2View = getItemViewType(position)
        val binding: ViewDataBinding?
        if (position2View == 0) {
            binding = DataBindingUtil.getBinding(holder.itemView)
            val item = items?.get(position)
            if (item != null && binding != null) {
                bindItem(binding, item, holder)
            }
        } else {
            binding = DataBindingUtil.getBinding(holder.itemView)
            val item = items?.get(position)
            if (item != null && binding != null) {
                bindAltItem(binding, item, holder)
            }
        }

        // Runs pending binding updates now, so a recycled row shows the new item before layout
        // rather than a frame later.
        binding?.executePendingBindings()
    }

    abstract fun bindItem(binding: ViewDataBinding, model: M, holder: ViewHolder)
    abstract fun bindAltItem(binding: ViewDataBinding, model: M, holder: ViewHolder)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView adds the view to parent itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext), getLayoutRes(), parent, false
            )
            return ItemViewHolder(binding.root)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext), getAltLayoutRes(), parent, false
            )
            return ItemViewHolder(binding.root)
        }
    }
}
