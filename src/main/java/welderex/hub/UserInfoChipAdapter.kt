package welderex.hub

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 用户信息收集页的选项标签列表：单选（selectedPositions 至多一项）或多选（isMultiSelect）。
 * 选项由布局绑定写入 items。
 */
class UserInfoChipAdapter(context: Context, val isMultiSelect: Boolean) :
    BindingListAdapter<String, LayoutUserInfoChipItemBinding>(context) {

    var onItemClickListener: BaseListAdapter.OnItemClickListener? = null

    /** 选中的位置（单选时至多一项） */
    val selectedPositions: MutableSet<Int> = linkedSetOf()

    override val layoutRes: Int
        get() = R.layout.layout_user_info_chip_item

    /** 单选：只保留 position；-1 清空选择 */
    fun setSelectedPosition(position: Int) {
        selectedPositions.clear()
        if (position >= 0) selectedPositions.add(position)
        notifyDataSetChanged()
    }

    override fun bindItem(binding: LayoutUserInfoChipItemBinding, item: String, holder: RecyclerView.ViewHolder) {
        val root: View = binding.root
        (root as? TextView)?.text = item
        root.isSelected = selectedPositions.contains(holder.adapterPosition)
        root.setOnClickListener { v -> onItemClickListener?.onItemClick(holder.adapterPosition, v) }
    }
}
