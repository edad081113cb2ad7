/*
 * Generic RecyclerView adapter whose rows are each one data-binding layout, with filling a row
 * left to subclasses. onCreateViewHolder inflates layoutRes and wraps its root view in a
 * BindingViewHolder. onBindViewHolder gets the binding back from that view, passes it with the
 * item to bindItem, then runs pending bindings. A null items list counts as zero rows.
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

abstract class BindingListAdapter<M, B : ViewDataBinding>(val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list sends no change notice here; the caller must notify the adapter.
     */
    var items: List<M>? = ArrayList()

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)

        items?.get(i)?.let {
            binding?.also { binding -> bindItem(binding, it, holder) }
        }

        // Applies the bound values at once, so the row is current before it is laid out and drawn.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val binding =
            DataBindingUtil.inflate<B>(layoutInflater, layoutRes, parent, false)
        return BindingViewHolder(binding.root)
    }

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract fun bindItem(binding: B, item: M, holder: RecyclerView.ViewHolder)

    inner class BindingViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
}
