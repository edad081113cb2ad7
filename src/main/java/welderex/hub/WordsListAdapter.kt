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
    /**
     * The constructor's itemViewType is the layout for child rows; headers always use the fixed
     * header layout below.
     */
    final override fun getAltLayoutRes(): Int {
        return itemViewType;
    }

    final override val layoutRes: Int
        get() = R.layout.layout_index_fulu_header


    /**
     * Headers and child rows get different click listeners, so header and item clicks can be told
     * apart.
     */
    final override fun bindItem(binding: ViewDataBinding, item: M, viewHolder: RecyclerView.ViewHolder) {
        getOnBindHeader(binding as BH, item, viewHolder);
        binding.root.setOnClickListener(HolderClickDispatcher(1, this, viewHolder))
    }


    abstract fun getOnBindHeader(binding: BH, item: M, viewHolder: RecyclerView.ViewHolder);

    final override fun bindAltItem(binding: ViewDataBinding, item: M, viewHolder: RecyclerView.ViewHolder) {
        getOnBindItem(binding as BC,item, viewHolder);

        binding.root.setOnClickListener(ViewHolderClickListener(this,viewHolder))
    }

    abstract fun getOnBindItem(binding: BC, item: M, viewHolder: RecyclerView.ViewHolder);

    @JvmField
    var itemClickListener: OnItemClickListener2? = null

    open interface OnItemClickListener2 {
        fun onItemClick(position: Int, view: View)
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION (-1) return null instead of reaching the
     * list.
     */
    fun getItem(position: Int):M? {
        if (position < 0) {
            return null
        }
        return items?.get(position)
    }
}
