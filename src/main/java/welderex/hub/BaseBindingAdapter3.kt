package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 基于 ViewBinding 的通用列表适配器：inflater 创建每一项的 binding，子类在 convert 中绑定数据。
 * 点击整项时依次通知 itemClickListener、onItemClickListener、childClickListener。
 */
abstract class BaseBindingAdapter3<M>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
    data: List<M>? = null
) : RecyclerView.Adapter<BaseBindingAdapter3.BindingViewHolder>() {

    /** 列表项的 ViewHolder（owner、item 为所属适配器和当前数据） */
    class BindingViewHolder(binding: ViewBinding) : welderex.hub.BindingViewHolder<Any, ViewBinding>(binding)

    interface ItemClickListener<in T> {
        fun onItemClick(view: View?, position: Int, data: T) {}
        fun onItemClick2(view: View, position: Int, data: T) = onItemClick(view, position, data)
    }

    interface ChildClickListener<in T> {
        fun onChildClick(position: Int, data: T)
    }

    var data: MutableList<M>? = data?.toMutableList()
    var itemClickListener: ItemClickListener<M>? = null
    var onItemClickListener: ItemClickListener<M>? = null
    var childClickListener: ChildClickListener<M>? = null

    fun setNewData(list: List<M>?) {
        data = list?.toMutableList()
        notifyDataSetChanged()
    }

    /** 在末尾追加一项 */
    fun addData(item: M) {
        val list = data ?: ArrayList<M>().also { data = it }
        list.add(item)
        notifyItemInserted(list.size - 1)
    }

    abstract fun convert(holder: BindingViewHolder, item: M)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(inflater(LayoutInflater.from(parent.context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return
        holder.owner = this as BaseBindingAdapter3<Any>
        holder.item = item
        holder.itemView.setOnClickListener { v ->
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener?.onItemClick2(v, clickedPosition, item)
            onItemClickListener?.onItemClick2(v, clickedPosition, item)
            childClickListener?.onChildClick(clickedPosition, item)
        }
        convert(holder, item)
    }
}
