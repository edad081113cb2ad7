package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity

/**
 * 教材版本列表（BookVersionSelectBottomDialog）：条目为同一教材的各版本，selectedPosition 为选中行（-1 为未选）
 */
class BookVersionAdapter(context: Context) :
    BaseBindingAdapter4<ViewDataBinding, StudyBookEntity>(context, R.layout.layout_book_version_item) {

    var selectedPosition = -1

    /** 选择版本的点击，同 clickListener */
    var selectListener: BaseBindingAdapter2.OnItemClickListener2?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    override fun onBindItem(binding: ViewDataBinding, item: StudyBookEntity, holder: RecyclerView.ViewHolder) {
        binding.root.isSelected = holder.bindingAdapterPosition == selectedPosition
    }
}
