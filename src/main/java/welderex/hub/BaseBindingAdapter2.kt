package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 带分类标题的列表适配器：viewType 为 0 的条目用标题布局（layout_index_fulu_header），
 * 其余用 layoutResId；分别由 onBindHeader、onBindItem 绑定。
 */
abstract class BaseBindingAdapter2<M>(
    val context: Context,
    @LayoutRes private val layoutResId: Int,
    @LayoutRes private val headerLayoutResId: Int = R.layout.layout_index_fulu_header
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 条目的单击事件 */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int, view: View)

        /** 返回 true 表示已处理长按 */
        fun onItemLongClick(position: Int, view: View): Boolean = false
    }

    /** 为 null 时视为空列表 */
    var items: List<M>? = ArrayList()

    private var itemClickListener: OnItemClickListener2? = null

    fun setItemClickListener(listener: OnItemClickListener2?) {
        itemClickListener = listener
    }

    fun getItemClickListener(): OnItemClickListener2? = itemClickListener

    fun setNewData(list: List<M>?) {
        items = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): M? = items?.getOrNull(position)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) headerLayoutResId else layoutResId
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, parent, false)
        return BindingViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        val item = items?.getOrNull(position) ?: return
        if (getItemViewType(position) == 0) {
            onBindHeader(binding, item, holder)
        } else {
            onBindItem(binding, item, holder)
        }
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { view ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, view)
            }
        }
        binding.executePendingBindings()
    }

    abstract fun onBindItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)

    abstract fun onBindHeader(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)

    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
